/*
 * Translates Mintegral reward video events into the owner's RewardVideoAdCallBack. No handler
 * checks callBack for null, so the owner must have set one before events arrive. Readiness is
 * signalled on video load, not on the earlier load success. Load and show failures both end in
 * onAdFail with Mintegral's message.
 */
package com.bh.sdk.rewardvideo;

import com.bh.sdk.util.LogUtils;
import com.mintegral.msdk.out.RewardVideoListener;

final class MintegralRewardListener implements RewardVideoListener {
    final MintegralRewardVideoAd owner;

    MintegralRewardListener(MintegralRewardVideoAd mintegralAd) {
        this.owner = mintegralAd;
    }

    @Override
    public final void onLoadSuccess(String placementId, String unitId) {
    }

    @Override
    public final void onVideoLoadSuccess(String placementId, String unitId) {
        owner.callBack.onVideoCache();
    }

    @Override
    public final void onVideoLoadFail(String errorMsg) {
        LogUtils.log("zhazha", "errorMsg = " + errorMsg);
        owner.callBack.onAdFail(errorMsg);
    }

    @Override
    public final void onAdShow() {
        owner.callBack.onAdShow();
    }

    @Override
    public final void onAdClose(boolean isComplete, String reward, float rewardAmount) {
        // The completion flag and reward details are dropped; the host only learns that the ad
        // closed.
        owner.callBack.onAdClose();
    }

    @Override
    public final void onShowFail(String errorMsg) {
        owner.callBack.onAdFail(errorMsg);
    }

    @Override
    public final void onVideoAdClicked(String placementId, String unitId) {
        owner.callBack.onAdClick();
    }

    @Override
    public final void onVideoComplete(String placementId, String unitId) {
        owner.callBack.onVideoPlayComplete();
    }

    @Override
    public final void onEndcardShow(String placementId, String unitId) {
    }
}
