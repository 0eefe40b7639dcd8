package com.bh.sdk.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.bh.sdk.callBack.NativeAdCallBack;
import com.bh.sdk.model.AdConfig;

/**
 * A native ad from one source: load answers the callback, bindView makes a container show it.
 */
public interface NativeAdProvider {
    void load(Activity activity, AdConfig adConfig, NativeAdCallBack callBack);

    void bindView(ViewGroup container);
}
