/*
 * Translates GDT reward video events into the SDK's RewardVideoAdCallBack on the owning
 * GdtRewardVideoAd. Each forwarded event first checks the owner's callBack for null. Load, expose
 * and reward events are dropped, so the host learns that the ad is ready from onVideoCached rather
 * than onADLoad.
 */
package com.bh.sdk.rewardvideo;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

final class GdtRewardListener implements RewardVideoADListener {
    final GdtRewardVideoAd owner;

    GdtRewardListener(GdtRewardVideoAd gdtAd) {
        this.owner = gdtAd;
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        if (owner.callBack != null) {
            owner.callBack.onVideoCache();
        }
    }

    @Override
    public void onADShow() {
        if (owner.callBack != null) {
            owner.callBack.onAdShow();
        }

    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward() {
    }

    @Override
    public void onADClick() {
        if (owner.callBack != null) {
            owner.callBack.onAdClick();
        }
    }

    @Override
    public void onVideoComplete() {
        if (owner.callBack != null) {
            owner.callBack.onVideoPlayComplete();
        }
    }

    @Override
    public void onADClose() {
        if (owner.callBack != null) {
            owner.callBack.onAdClose();
        }
    }

    @Override
    public void onError(AdError adError) {
        if (owner.callBack != null) {
            // The host receives only the error message, not the error code.
            owner.callBack.onAdFail(adError.getErrorMsg());
        }
    }
}
