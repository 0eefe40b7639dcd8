/*
 * Drives loading and showing for one ad type and placement across every platform that
 * PlatformManager returns for that type. loadAd clears the placement's load flag and asks each
 * platform to load. show clears the show flag, stores the caller's listener and, if any platform
 * has an ad, calls the type-specific show on all of them. Errors go back through notifyError,
 * which casts the stored listener according to the ad type, so a listener exists only after show
 * has been called.
 */
package mobi.oneway.export.loader;

import android.app.Activity;

import java.util.List;

import mobi.oneway.export.callback.ErrorCallback;
import mobi.oneway.export.callback.ExtendedSdkErrorListener;
import mobi.oneway.export.callback.InterstitialImageAdListener;
import mobi.oneway.export.callback.RewardedAdListener;
import mobi.oneway.export.callback.SdkErrorListener;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.platform.AdPlatform;
import mobi.oneway.export.platform.PlatformManager;

public class AdController {

    private AdType adType;
    private String placementId;
    /**
     * Stored by show and untyped; its real type must match adType, or the casts in show and
     * notifyError throw ClassCastException.
     */
    private Object listener;

    public AdController(AdType type, String placementId) {
        this.placementId = placementId;
        this.adType = type;
    }

    private void notifyError(OnewaySdkError error, String msg) {
        // Before the first show there is no listener, so a LOAD_ERROR from loadAd is dropped.
        if (listener == null) {
            return;
        }
        // Types not listed here, such as feed or splash, get no error callback.
        switch (adType) {
            case rewarded:
            case interstitial:
            case interstitialimage:
                ((SdkErrorListener) listener).onSdkError(error, msg);
                break;
            case interactive:
                ((ErrorCallback) listener).onError(error, msg);
                break;
        }
    }

    public void loadAd() {
        PlatformManager.setLoadFlag(placementId, false);

        List<AdPlatform> platforms = PlatformManager.getPlatforms(adType);
        // A null list is the only failure reported here; an empty list skips the loop and reports
        // nothing.
        if (platforms == null) {
            String msg = adType.name() + " loadAd failed";
            notifyError(OnewaySdkError.LOAD_ERROR, msg);
            return;
        }

        for (AdPlatform platform : platforms) {
            platform.load(adType, placementId);
        }
    }

    public void show(Activity activity, Object listener) {
        this.listener = listener;
        PlatformManager.setShowFlag(placementId, false);
        List<AdPlatform> platforms = PlatformManager.getPlatforms(adType);
        String msg;
        boolean hasAd;
        if (platforms != null) {
            hasAd = false;
            for (AdPlatform platform : platforms) {
                if (platform.hasAd(adType)) {
                    hasAd = true;
                    break;
                }
            }
            if (hasAd) {
                // Every platform is asked to show, not only the one that reported an ad.
                for (AdPlatform platform : platforms) {
                    switch (adType) {
                        case rewarded:
                            platform.showRewarded(activity, placementId, (RewardedAdListener) listener);
                            break;
                        case interstitial:
                            platform.showInterstitial(activity, placementId, (ExtendedSdkErrorListener) listener);
                            break;
                        case interstitialimage:
                            platform.showInterstitialImage(activity, placementId, (InterstitialImageAdListener) listener);
                            break;
                        case interactive:
                            platform.showInteractive(activity, placementId, (ErrorCallback) listener);
                            break;
                    }
                }
                return;
            }
            // For example, a rewarded controller with no ad anywhere reports CAMPAIGN_NO_FILL with
            // the message "rewarded is empty".
            msg = adType.name() + " is empty";
            notifyError(OnewaySdkError.CAMPAIGN_NO_FILL, msg);
        } else {
            msg = adType.name() + " init failed";
            notifyError(OnewaySdkError.INITIALIZE_FAILED, msg);
        }
    }

    public void showScene(Activity activity, String scene) {
        // Platforms receive an empty string instead of null.
        if (scene == null) {
            scene = "";
        }
        List<AdPlatform> platforms = PlatformManager.getPlatforms(adType);
        if (platforms == null) {
            return;
        }

        for (AdPlatform platform : platforms) {
            // Only the first platform that is ready for this placement shows; if none is ready,
            // nothing happens and no error is reported.
            if (platform.isReady(adType, placementId)) {
                platform.showScene(adType, activity, placementId, scene);
                break;
            }
        }
    }
}
