/*
 * Abstract contract for one ad network the SDK works through. hasAd answers per ad type, load and
 * isReady per type and placement id, and each show method serves one type: rewarded, interstitial,
 * interstitial image and interactive take the activity and a listener of their own, splash also a
 * container and a maximum show time. Feed ads take another path: loadFeed answers an
 * AdLoadListener, while setFeedAds and setFeedLoaded take the items and the loaded state.
 */
package mobi.oneway.export.platform;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import mobi.oneway.export.callback.AdErrorListener;
import mobi.oneway.export.callback.ErrorCallback;
import mobi.oneway.export.callback.ExtendedSdkErrorListener;
import mobi.oneway.export.callback.InterstitialImageAdListener;
import mobi.oneway.export.callback.RewardedAdListener;
import mobi.oneway.export.callback.listener.AdLoadListener;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.feed.FeedAdItem;

/**
 * An ad network the SDK loads and shows ads through; AdController, FeedLoader and SplashLoader drive it.
 */
public abstract class AdPlatform {

    public abstract boolean hasAd(AdType type);

    public abstract void load(AdType type, String placementId);

    public abstract boolean isReady(AdType type, String placementId);

    /** Takes the listener of the placement's rewarded ad; it gets the ad's events from load and showScene on. */
    public abstract void showRewarded(Activity activity, String placementId, RewardedAdListener listener);

    public abstract void showInterstitial(Activity activity, String placementId, ExtendedSdkErrorListener listener);

    public abstract void showInterstitialImage(Activity activity, String placementId, InterstitialImageAdListener listener);

    public abstract void showInteractive(Activity activity, String placementId, ErrorCallback listener);

    /**
     * Unlike the typed show methods, this one takes the ad type and a scene name besides the
     * placement.
     */
    public abstract void showScene(AdType type, Activity activity, String placementId, String scene);

    public abstract void showSplash(Activity activity, String placementId, ViewGroup viewGroup, AdErrorListener listener, long maxShowTime);

    public abstract void setFeedAds(List<FeedAdItem> feedAds);

    public abstract void setFeedLoaded(boolean loaded);

    public abstract void loadFeed(Context context, String placementId, AdLoadListener listener);

}
