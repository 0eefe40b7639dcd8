package com.bh.sdk.rewardvideo;

import android.app.Activity;

import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;

/**
 * A reward video from one ad network: load reports readiness to the callback, show plays it.
 */
public interface RewardVideoProvider {
    void load(Activity activity, int adType, AdConfig adConfig, RewardVideoAdCallBack callBack);

    void show();
}
