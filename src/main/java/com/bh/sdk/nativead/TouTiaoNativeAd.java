/*
 * Wraps a Pangle (TouTiao) feed ad as a native ad provider. load() initializes the SDK and asks
 * for one feed ad. The listener keeps the returned TTFeedAd in feedAd and reports its first image
 * as a NativeFeed. bindView() registers a container on that ad for clicks, so it must follow a
 * successful load.
 */
package com.bh.sdk.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bh.sdk.SdkInitializer;
import com.bh.sdk.callBack.NativeAdCallBack;
import com.bh.sdk.model.AdConfig;
import com.bh.sdk.view.NativeFeed;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

public final class TouTiaoNativeAd implements NativeAdProvider {
    Activity activity;
    TTFeedAd feedAd;
    NativeAdCallBack callBack;

    @Override
    public final void load(Activity activity, AdConfig adConfig, NativeAdCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        SdkInitializer.initTouTiao(activity, adConfig.appId);

        // One ad is requested, with an accepted express width of four fifths of the screen width
        // and height 0; for example, a 1080-pixel-wide screen gives 1080 * 4 / 5 = 864.
        TTAdSdk.getAdManager().createAdNative(this.activity)
                .loadFeedAd(new AdSlot.Builder().setCodeId(adConfig.codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(this.activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, 0)
                        .build(), new TTAdNative.FeedAdListener() {
                    @Override
                    public final void onError(int code, String msg) {
                        // Only this error path checks callBack for null; the success path below
                        // calls it directly.
                        if (callBack != null) {
                            callBack.onAdFail(msg);
                        }
                    }

                    @Override
                    public final void onFeedAdLoad(List<TTFeedAd> list) {
                        // A null or empty list, or an ad with no images, is reported as a failure
                        // with an empty message. In the no-image case feedAd is still kept.
                        if (list == null || list.size() == 0) {
                            callBack.onAdFail("");
                            return;
                        }
                        feedAd = list.get(0);
                        List<TTImage> imageList = feedAd.getImageList();
                        if (imageList.size() == 0) {
                            callBack.onAdFail("");
                            return;
                        }
                        NativeFeed nativeFeed = new NativeFeed();
                        nativeFeed.imageUrl = imageList.get(0).getImageUrl();
                        callBack.onAdLoaded(nativeFeed);
                    }
                });
    }

    @Override
    public final void bindView(ViewGroup container) {
        List<View> clickViews = new ArrayList<>();
        // The whole container is the only click view and no creative views are given, so each tap
        // on it counts as a plain ad click.
        clickViews.add(container);
        List<View> creativeViews = new ArrayList<>();
        feedAd.registerViewForInteraction(container, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // Only plain clicks reach the host; creative clicks and show events are received
                // but ignored.
                callBack.onAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdShow(TTNativeAd ad) {

            }
        });
    }
}
