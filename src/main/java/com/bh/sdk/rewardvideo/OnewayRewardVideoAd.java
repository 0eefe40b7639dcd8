/*
 * Loads and shows a Oneway rewarded ad. load() initializes Oneway with the config's app id,
 * creates the ad with an OnewayRewardListener bound to this object, and starts loading. show()
 * plays it if load() has run.
 */
package com.bh.sdk.rewardvideo;

import android.app.Activity;

import com.bh.sdk.SdkInitializer;
import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;

import mobi.oneway.export.ads.RewardedAd;

public final class OnewayRewardVideoAd implements RewardVideoProvider {
    int adType;
    Activity activity;
    RewardVideoAdCallBack callBack;
    RewardedAd rewardVideo;

    @Override
    public final void load(Activity activity, int adType, AdConfig adConfig, RewardVideoAdCallBack callBack) {
        this.activity = activity;
        this.adType = adType;
        this.callBack = callBack;
        SdkInitializer.initOneway(this.activity, adConfig.appId);

        rewardVideo = new RewardedAd(this.activity, adConfig.codeId, new OnewayRewardListener(this));
        rewardVideo.loadAd();
    }

    @Override
    public final void show() {
        if (rewardVideo != null) {
            // The placement tag passed is always the fixed string "reward".
            rewardVideo.show(activity, "reward");
        }
    }
}
