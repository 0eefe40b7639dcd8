/*
 * Plays a Mintegral reward video for an ad position's config. load keeps the activity, orientation
 * and callback in fields, initialises Mintegral with the app id and key, then builds a handler for
 * the code id whose listener, MintegralRewardListener, is given this object; show plays through
 * that handler, and each load replaces it.
 */
package com.bh.sdk.rewardvideo;

import android.app.Activity;

import com.bh.sdk.SdkInitializer;
import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;
import com.mintegral.msdk.out.RewardVideoHandler;

/**
 * Reward video through Mintegral. show does nothing until load has built videoHandler.
 */
public final class MintegralRewardVideoAd implements RewardVideoProvider {
    int adType;
    Activity activity;
    RewardVideoAdCallBack callBack;
    RewardVideoHandler videoHandler;

    @Override
    public final void load(Activity activity, int adType, AdConfig adConfig, RewardVideoAdCallBack callBack) {
        this.activity = activity;
        this.adType = adType;
        this.callBack = callBack;
        SdkInitializer.initMintegral(this.activity, adConfig.appId, adConfig.appKey);
        videoHandler = new RewardVideoHandler(this.activity, "", adConfig.codeId);
        videoHandler.setRewardVideoListener(new MintegralRewardListener(this));
        videoHandler.load();
    }

    @Override
    public final void show() {
        // Null until load has run.
        if (videoHandler != null) {
            videoHandler.show();
        }
    }
}
