/*
 * Loads and shows a Sigmob rewarded video. load() initializes Sigmob with app id and key, takes
 * the object returned by sharedInstance(), points its listener at this object, and requests the
 * configured placement. show() reuses that same request, so it must follow load().
 */
package com.bh.sdk.rewardvideo;

import android.app.Activity;

import com.bh.sdk.SdkInitializer;
import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;
import com.bh.sdk.util.LogUtils;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

public final class SigmobRewardVideoAd implements RewardVideoProvider {
    Activity activity;
    int adType;
    RewardVideoAdCallBack callBack;
    WindRewardAdRequest adRequest;
    WindRewardedVideoAd rewardedVideoAd;

    @Override
    public final void load(Activity activity, int adType, AdConfig adConfig, RewardVideoAdCallBack callBack) {
        this.activity = activity;
        this.adType = adType;
        this.callBack = callBack;
        SdkInitializer.initSigmob(this.activity, adConfig.appId, adConfig.appKey);
        rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        rewardedVideoAd.setWindRewardedVideoAdListener(new SigmobRewardListener(this));
        // The request carries the placement id, an empty user id and no extra options.
        adRequest = new WindRewardAdRequest(adConfig.codeId, "", null);
        rewardedVideoAd.loadAd(adRequest);
    }

    @Override
    public final void show() {
        try {
            // Nothing happens and no callback fires if the placement is not ready yet.
            if (rewardedVideoAd.isReady(adRequest.getPlacementId())) {
                rewardedVideoAd.show(activity, adRequest);
            }
        } catch (IllegalArgumentException e) {
            LogUtils.printError(e);
        }
    }
}
