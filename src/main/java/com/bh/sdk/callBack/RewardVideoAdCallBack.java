package com.bh.sdk.callBack;

/**
 * The events of a reward video, from loading to closing.
 */
public interface RewardVideoAdCallBack {
    void onAdShow();

    void onVideoCache();

    void onAdClick();

    void onAdClose();

    void onAdFail(String message);

    void onVideoPlayComplete();
}
