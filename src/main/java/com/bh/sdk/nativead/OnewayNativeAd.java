/*
 * Wraps a Oneway feed ad as a native ad provider. load() initializes Oneway and requests a feed.
 * The companion load listener stores the first item in nativeAd and posts a NativeFeed through
 * handler. bindView() then attaches that item to a container and forwards clicks. Both methods and
 * the listener expect callBack to be non-null, and bindView() needs a finished load.
 */
package com.bh.sdk.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.bh.sdk.SdkInitializer;
import com.bh.sdk.callBack.NativeAdCallBack;
import com.bh.sdk.model.AdConfig;
import com.bh.sdk.util.LogUtils;
import com.bh.sdk.view.NativeFeed;

import mobi.oneway.export.ads.FeedAd;
import mobi.oneway.export.callback.listener.FeedAdInteractionListener;
import mobi.oneway.export.feed.FeedAdItem;

public final class OnewayNativeAd implements NativeAdProvider {
    Activity activity;
    NativeAdCallBack callBack;
    FeedAdItem nativeAd;

    // Delivers the loaded feed on the handler's thread
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            callBack.onAdLoaded((NativeFeed) message.obj);
        }
    };

    @Override
    public final void load(Activity activity, AdConfig adConfig, NativeAdCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        SdkInitializer.initOneway(this.activity, adConfig.appId);
        FeedAd feedAd = new FeedAd(this.activity, adConfig.codeId);
        feedAd.loadFeed(new OnewayNativeLoadListener(this));
    }

    @Override
    public final void bindView(ViewGroup container) {
        // Throws if called before a load succeeded, because nativeAd is only set by the load
        // listener.
        nativeAd.bindAdToView(container, new FeedAdInteractionListener() {
            public final void onExposured(FeedAdItem adInfo) {
                LogUtils.log("zhazha", "onExposured ");
            }

            public final void onClicked(FeedAdItem adInfo) {
                LogUtils.log("zhazha", "onClicked ");
                callBack.onAdClick();
            }
        });
    }
}
