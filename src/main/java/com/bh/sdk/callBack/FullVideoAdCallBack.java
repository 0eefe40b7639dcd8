package com.bh.sdk.callBack;

/**
 * The events of a full-screen video: those of a reward video, and a skip.
 */
public interface FullVideoAdCallBack extends RewardVideoAdCallBack {
    void onAdSkipped();
}
