// Stand-in for the Oneway ad network (an ad service, not rebuilt): it holds an ad of each type for the game, makes a
// placement ready on load, plays a rewarded ad through at once, answers a feed ad with one image and shows a plain
// splash view. An empty placement id fails.
package mobi.oneway.adnetwork;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mobi.oneway.export.callback.AdErrorListener;
import mobi.oneway.export.callback.ErrorCallback;
import mobi.oneway.export.callback.ExtendedSdkErrorListener;
import mobi.oneway.export.callback.InterstitialImageAdListener;
import mobi.oneway.export.callback.RewardedAdListener;
import mobi.oneway.export.callback.listener.AdLoadListener;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.FeedAdItem;
import mobi.oneway.export.platform.AdPlatform;

public class OnewayAdNetwork extends AdPlatform {

    private final String gameId;
    private final Map<String, RewardedAdListener> rewardedListeners =
            Collections.synchronizedMap(new HashMap<String, RewardedAdListener>());
    private final Set<String> readyPlacements = ConcurrentHashMap.newKeySet();
    private volatile List<FeedAdItem> feedAds;
    private volatile boolean feedLoaded;

    public OnewayAdNetwork(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public boolean hasAd(AdType type) {
        return true;
    }

    @Override
    public void load(AdType type, String placementId) {
        RewardedAdListener listener = rewardedListeners.get(placementId);
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                listener.onSdkError(OnewaySdkError.LOAD_ERROR, "empty placement id");
            }
            return;
        }
        readyPlacements.add(type + "/" + placementId);
        if (type == AdType.rewarded && listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public boolean isReady(AdType type, String placementId) {
        return readyPlacements.contains(type + "/" + placementId);
    }

    @Override
    public void showRewarded(Activity activity, String placementId, RewardedAdListener listener) {
        rewardedListeners.put(placementId, listener);
    }

    /** These listeners take errors only, and showing the ad reports none. */
    @Override
    public void showInterstitial(Activity activity, String placementId, ExtendedSdkErrorListener listener) {
    }

    @Override
    public void showInterstitialImage(Activity activity, String placementId, InterstitialImageAdListener listener) {
    }

    @Override
    public void showInteractive(Activity activity, String placementId, ErrorCallback listener) {
    }

    /** Plays the ready ad through: shown, finished and closed; it must be loaded again to show again. */
    @Override
    public void showScene(AdType type, Activity activity, String placementId, String scene) {
        readyPlacements.remove(type + "/" + placementId);
        Log.d("OnewayAdNetwork", type + " " + placementId + " of game " + gameId + " shown in "
                + (scene.isEmpty() ? "the default scene" : "scene " + scene));
        RewardedAdListener listener = rewardedListeners.get(placementId);
        if (type == AdType.rewarded && listener != null) {
            listener.onAdShow(placementId);
            listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, placementId);
            listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
        }
    }

    /** A plain view filling the container, put in on the activity's main thread. */
    @Override
    public void showSplash(final Activity activity, final String placementId, final ViewGroup viewGroup,
                           AdErrorListener listener, long maxShowTime) {
        if (TextUtils.isEmpty(placementId)) {
            listener.onAdError(OnewaySdkError.SHOW_ERROR, "empty placement id");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView view = new TextView(activity);
                view.setText("Splash ad " + placementId);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.rgb(40, 90, 160));
                viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    @Override
    public void setFeedAds(List<FeedAdItem> feedAds) {
        this.feedAds = feedAds;
    }

    @Override
    public void setFeedLoaded(boolean loaded) {
        this.feedLoaded = loaded;
    }

    /** One feed ad whose image address names the game and placement. */
    @Override
    public void loadFeed(Context context, String placementId, AdLoadListener listener) {
        if (TextUtils.isEmpty(placementId)) {
            listener.onError(OnewaySdkError.LOAD_ERROR, "empty placement id");
            return;
        }
        setFeedAds(Collections.singletonList(new FeedAdItem(Collections.singletonList(
                "https://example.com/ads/" + gameId + "/" + placementId + ".png"))));
        setFeedLoaded(true);
        listener.onAdLoad(feedAds);
    }

}
