/*
 * Loads and shows a GDT reward video. load() initializes GDT with the config's app id, creates the
 * ad with a GdtRewardListener that reports to callBack, and starts loading. show() plays it once
 * loaded.
 */
package com.bh.sdk.rewardvideo;

import android.app.Activity;

import com.bh.sdk.SdkInitializer;
import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public final class GdtRewardVideoAd implements RewardVideoProvider {
    int adType;
    Activity activity;
    RewardVideoAdCallBack callBack;
    RewardVideoAD rewardVideoAd;

    @Override
    public final void load(Activity activity, int adType, AdConfig adConfig, RewardVideoAdCallBack callBack) {
        this.activity = activity;
        this.adType = adType;
        this.callBack = callBack;
        SdkInitializer.initGdt(this.activity, adConfig.appId);
        rewardVideoAd = new RewardVideoAD(this.activity, adConfig.codeId, new GdtRewardListener(this));
        rewardVideoAd.loadAD();
    }

    @Override
    public final void show() {
        // Guards only against show() before any load(); it does not check whether the video has
        // finished caching.
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }
}
