package mobi.oneway.export.task;

import java.util.Collections;
import java.util.List;

import mobi.oneway.adnetwork.OnewayAdNetwork;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.platform.AdPlatform;
import mobi.oneway.export.platform.PlatformManager;

/**
 * Registers the game's ad platforms for every ad type, then lets the TaskPool's worker run the queued tasks.
 */
public class InitThread extends Thread {

    private final String gameId;

    public InitThread(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void run() {
        List<AdPlatform> platforms = Collections.<AdPlatform>singletonList(new OnewayAdNetwork(gameId));
        for (AdType type : AdType.values()) {
            PlatformManager.setPlatforms(type, platforms);
        }
        TaskPool.getInstance().setPlatformsReady();
    }

}
