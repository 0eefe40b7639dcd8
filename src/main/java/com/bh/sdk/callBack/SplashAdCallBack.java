package com.bh.sdk.callBack;

/**
 * The events of a splash ad.
 */
public interface SplashAdCallBack {
    void onAdCached();

    void onAdShow();

    void onAdClick();

    void onAdSkipped();

    void onAdComplete();

    void onAdClose();

    void onAdFail(String message);
}
