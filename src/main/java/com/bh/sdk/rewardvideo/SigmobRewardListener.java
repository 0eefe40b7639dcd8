/*
 * Forwards Sigmob rewarded video events to the owning SigmobRewardVideoAd's callback, which must
 * be non-null. A preload failure is reported with an empty message and a load error with the
 * error's text. Play errors are ignored, so a failed playback produces no callback at all.
 */
package com.bh.sdk.rewardvideo;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

final class SigmobRewardListener implements WindRewardedVideoAdListener {
    final SigmobRewardVideoAd owner;

    SigmobRewardListener(SigmobRewardVideoAd sigmobAd) {
        this.owner = sigmobAd;
    }

    @Override
    public final void onVideoAdPreLoadSuccess(String placementId) {
    }

    @Override
    public final void onVideoAdPreLoadFail(String placementId) {
        owner.callBack.onAdFail("");
    }

    @Override
    public final void onVideoAdLoadSuccess(String placementId) {
        // Readiness is signalled on full load success; preload success is ignored.
        owner.callBack.onVideoCache();
    }

    @Override
    public final void onVideoAdLoadError(WindAdError adError, String placementId) {
        owner.callBack.onAdFail(adError.toString());
    }

    @Override
    public final void onVideoAdPlayStart(String placementId) {
        owner.callBack.onAdShow();
    }

    @Override
    public final void onVideoAdPlayError(WindAdError adError, String placementId) {
    }

    @Override
    public final void onVideoAdPlayEnd(String placementId) {
        owner.callBack.onVideoPlayComplete();
    }

    @Override
    public final void onVideoAdClicked(String placementId) {
        owner.callBack.onAdClick();
    }

    @Override
    public final void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
        owner.callBack.onAdClose();
    }
}
