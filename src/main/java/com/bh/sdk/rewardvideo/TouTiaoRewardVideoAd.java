/*
 * Loads and shows a Pangle (TouTiao) reward video. load() initializes the SDK and requests the ad
 * with a TtRewardListener. That listener stores the loaded ad in rewardVideoAd, and show() plays
 * it. The three flags are shared with the listeners: show() clears two of them before each
 * showing, and TtRewardListener sets loadFailed.
 */
package com.bh.sdk.rewardvideo;

import android.app.Activity;

import com.bh.sdk.SdkInitializer;
import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class TouTiaoRewardVideoAd implements RewardVideoProvider {
    int adType;
    Activity activity;
    RewardVideoAdCallBack callBack;
    TTRewardVideoAd rewardVideoAd;
    boolean rewardPending = false, videoClosed = false, loadFailed = false;

    @Override
    public final void load(Activity activity, int adType, AdConfig adConfig, RewardVideoAdCallBack callBack) {
        this.activity = activity;
        this.adType = adType;
        this.callBack = callBack;
        SdkInitializer.initTouTiao(this.activity, adConfig.appId);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this.activity);
        // adType 1 maps to orientation 1, everything else to 2
        int orientation = this.adType == 1 ? 1 : 2;
        // The request asks for a 1080 by 1920 image size, a reward of 10 units under the fixed
        // reward name, an empty user id and empty media extra, plus the orientation chosen above.
        adNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId(adConfig.codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setRewardName("金币").setRewardAmount(10).setUserID("").setMediaExtra("").setOrientation(orientation).build(), new TtRewardListener(this));
    }

    @Override
    public final void show() {
        // Both flags are cleared on every call, even when no ad has loaded yet and nothing is
        // shown.
        rewardPending = false;
        videoClosed = false;
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }
}
