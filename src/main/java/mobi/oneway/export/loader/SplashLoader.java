/*
 * Shows a splash ad for one placement through the first splash platform only, after clearing that
 * placement's load flag.
 */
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

    public void show(Activity activity, ViewGroup viewGroup, AdErrorListener listener, long maxShowTime) {
        PlatformManager.setLoadFlag(placementId, false);

        List<AdPlatform> platforms = PlatformManager.getPlatforms(adType);

        if (platforms == null) {
            return;
        }
        // The size check keeps an empty list from reaching get(0); a null or empty list returns
        // without telling the listener.
        if (platforms.size() >= 1) {
            platforms.get(0).showSplash(activity, placementId, viewGroup, listener, maxShowTime);
        }
    }
}
