package com.bh.sdk.callBack;

import com.bh.sdk.view.NativeFeed;

/**
 * Events of a native ad: its feed once loaded, a failure with its message, and clicks.
 */
public interface NativeAdCallBack {
    void onAdLoaded(NativeFeed nativeFeed);

    void onAdFail(String msg);

    void onAdClick();
}
