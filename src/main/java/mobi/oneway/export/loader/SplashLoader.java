package mobi.oneway.export.loader;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import mobi.oneway.export.callback.AdErrorListener;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.platform.AdPlatform;
import mobi.oneway.export.platform.PlatformManager;

public class SplashLoader {

    private final AdType adType = AdType.splash;
    private String placementId;

    public SplashLoader(String placementId) {
        this.placementId = placementId;
    }

    public void show(Activity context, ViewGroup viewGroup, AdErrorListener listener, long maxShowTime) {
        // The load flag is cleared even when no platform is available.
        PlatformManager.setLoadFlag(placementId, false);

        List<AdPlatform> campaigns = PlatformManager.getPlatforms(adType);

        if (campaigns == null) {
            return;
        }
        // Only the first platform shows; a null or empty list returns without calling the
        // listener.
        if (campaigns.size() >= 1) {
            campaigns.get(0).showSplash(context, placementId, viewGroup, listener, maxShowTime);
        }
    }
}
