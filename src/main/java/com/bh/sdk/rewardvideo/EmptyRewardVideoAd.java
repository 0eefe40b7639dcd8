/*
 * Reward video provider that does nothing: load() never calls back and show() shows nothing.
 */
package com.bh.sdk.rewardvideo;

import android.app.Activity;

import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;

public final class EmptyRewardVideoAd implements RewardVideoProvider {

    @Override
    public final void show() {

    }

    @Override
    public final void load(Activity activity, int adType, AdConfig adConfig, RewardVideoAdCallBack callBack) {

    }
}
