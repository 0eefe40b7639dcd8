// Stand-in for the TT ad network's ad loader (an ad network, not rebuilt): a load answers ready through the
// listener (a feed load with one feed ad), or fails before set-up or with an empty code id.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TTAdSdk.isSetUp() || TextUtils.isEmpty(adSlot.codeId)) {
                    listener.onError(40001, TTAdSdk.isSetUp() ? "empty code id" : "not set up");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    /** Answers one feed ad with an image, or fails as a reward video load does. */
    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TTAdSdk.isSetUp() || TextUtils.isEmpty(adSlot.codeId)) {
                    listener.onError(40001, TTAdSdk.isSetUp() ? "empty code id" : "not set up");
                    return;
                }
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(adSlot.codeId)));
            }
        });
    }
}
