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

/**
 * Native ad through the Oneway SDK. nativeAd is set only by the load listener, so bindView must
 * not run before onAdLoaded.
 */
public final class OnewayNativeAd implements NativeAdProvider {
    Activity activity;
    NativeAdCallBack callBack;
    mobi.oneway.export.j.a nativeAd;

    // Delivers the loaded feed on the handler's thread
    Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds this object.
        // callBack is not null-checked here.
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
        // The SDK is initialized with the app id before the feed object is created.
        SdkInitializer.initOneway(this.activity, adConfig.appId);
        String codeId = adConfig.codeId;
        mobi.oneway.export.a.a feedAd = new mobi.oneway.export.a.a(this.activity, codeId);
        feedAd.ʻ(new OnewayNativeLoadListener(this));
    }

    @Override
    public final void bindView(ViewGroup container) {
        // Only clicks reach the callback; exposure is just logged.
        nativeAd.ʻ(container, new mobi.oneway.export.b.a.a() {
            public final void onExposured(mobi.oneway.export.j.a adInfo) {
                LogUtils.log("zhazha", "onExposured ");
            }

            public final void onClicked(mobi.oneway.export.j.a adInfo) {
                LogUtils.log("zhazha", "onClicked ");
                callBack.onAdClick();
            }
        });
    }
}
