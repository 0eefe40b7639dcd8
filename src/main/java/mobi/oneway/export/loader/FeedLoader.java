/*
 * Starts a feed load for one placement across all feed platforms, after checking that at least one
 * of them has an ad. Results and errors reach the caller through AdLoadListener.
 */
package mobi.oneway.export.loader;

import android.content.Context;

import java.util.List;

import mobi.oneway.export.callback.listener.AdLoadListener;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.platform.AdPlatform;
import mobi.oneway.export.platform.PlatformManager;

public class FeedLoader {

    private final AdType adType = AdType.feed;
    private String placementId;
    private Context context;

    public FeedLoader(Context context, String placementId) {
        this.placementId = placementId;
        this.context = context;
    }

    public void loadFeed(AdLoadListener listener) {
        List<AdPlatform> platforms = PlatformManager.getPlatforms(adType);
        // When PlatformManager returns null, the listener is never called.
        if (platforms != null) {
            boolean hasAd = false;
            for (AdPlatform platform : platforms) {
                if (platform.hasAd(adType)) {
                    hasAd = true;
                    break;
                }
            }
            if (!hasAd) {
                listener.onError(OnewaySdkError.CAMPAIGN_NO_FILL, "no feed ad");
                return;
            }
            // All platforms are cleared in a pass of their own before any load starts, so none
            // begins loading while another still holds feed ads from an earlier request.
            for (AdPlatform platform : platforms) {
                platform.setFeedAds(null);
                platform.setFeedLoaded(false);
            }

            for (AdPlatform platform : platforms) {
                platform.loadFeed(context, placementId, listener);
            }
        }
    }
}
