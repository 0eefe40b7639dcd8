// Stand-in for the TT ad network's ad loader (an ad network, not rebuilt): a load answers ready through the
// listener (a feed load with one feed ad), or fails before set-up or with an empty code id.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    public interface LoadListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends LoadListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FeedAdListener extends LoadListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        load(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    /** Answers one feed ad with an image. */
    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        load(adSlot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(adSlot.codeId)));
            }
        });
    }

    /** A load answers on the main thread: it fails before set-up or with an empty code id, else the ad is there. */
    private void load(final AdSlot adSlot, final LoadListener listener, final Runnable answer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TTAdSdk.isSetUp() || TextUtils.isEmpty(adSlot.codeId)) {
                    listener.onError(40001, TTAdSdk.isSetUp() ? "empty code id" : "not set up");
                    return;
                }
                answer.run();
            }
        });
    }
}
