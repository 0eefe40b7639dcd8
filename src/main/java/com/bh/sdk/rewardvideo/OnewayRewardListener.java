/*
 * Forwards Oneway rewarded ad events to the owning OnewayRewardVideoAd's callback, which must be
 * non-null. Ready maps to onVideoCache, finish to onVideoPlayComplete and SDK errors to onAdFail.
 */
package com.bh.sdk.rewardvideo;

import mobi.oneway.export.callback.RewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

final class OnewayRewardListener implements RewardedAdListener {
    final OnewayRewardVideoAd owner;

    OnewayRewardListener(OnewayRewardVideoAd onewayAd) {
        this.owner = onewayAd;
    }

    public final void onAdReady() {
        owner.callBack.onVideoCache();
    }

    @Override
    public final void onSdkError(OnewaySdkError onewaySdkError, String errorMsg) {
        owner.callBack.onAdFail(errorMsg);
    }

    public final void onAdShow(String placementId) {
        owner.callBack.onAdShow();
    }

    public final void onAdClick(String placementId) {
        owner.callBack.onAdClick();
    }

    public final void onAdClose(String placementId, OnewayAdCloseType onewayAdCloseType) {
        owner.callBack.onAdClose();
    }

    public final void onAdFinish(String placementId, OnewayAdCloseType onewayAdCloseType, String unitId) {
        // Reported as complete whatever close type Oneway passes.
        owner.callBack.onVideoPlayComplete();
    }
}
