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
        List<AdPlatform> campaigns = PlatformManager.getPlatforms(adType);
        // A null platform list returns without calling the listener.
        if (campaigns != null) {
            boolean result = false;
            for (AdPlatform campaign : campaigns) {
                if (campaign.hasAd(adType)) {
                    result = true;
                    break;
                }
            }
            // Fails with CAMPAIGN_NO_FILL unless at least one platform holds a feed ad.
            if (!result) {
                listener.onError(OnewaySdkError.CAMPAIGN_NO_FILL, "no feed ad");
                return;
            }
            // Every platform is reset before any starts loading, so a fast loader's results cannot
            // be cleared by a later reset.
            for (AdPlatform campaign : campaigns) {
                campaign.setFeedAds((List) null);
                campaign.setFeedLoaded(false);
            }

            for (AdPlatform campaign : campaigns) {
                campaign.loadFeed(context, placementId, listener);
            }
        }
    }
}
