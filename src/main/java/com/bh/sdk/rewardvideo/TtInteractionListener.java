/*
 * Passes a TouTiao reward video's play events to the callback of the TouTiaoRewardVideoAd that its
 * load listener belongs to.
 */
package com.bh.sdk.rewardvideo;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Maps TT's play events onto the callback; completion and close are reported once a show.
 */
final class TtInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final TtRewardListener loadListener;

    TtInteractionListener(TtRewardListener ttRewardListener) {
        this.loadListener = ttRewardListener;
    }

    @Override
    public void onAdShow() {
        loadListener.owner.callBack.onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        loadListener.owner.callBack.onAdClick();
    }

    @Override
    public void onVideoComplete() {
        TouTiaoRewardVideoAd owner = loadListener.owner;
        // The owner's flag turns repeated completion events into one onVideoPlayComplete for as
        // long as it stays set.
        if (!owner.rewardPending) {
            owner.rewardPending = true;
            owner.callBack.onVideoPlayComplete();
        }
    }

    @Override
    public void onAdClose() {
        TouTiaoRewardVideoAd owner = loadListener.owner;
        // Same guard for close, with its own flag.
        if (!owner.videoClosed) {
            owner.videoClosed = true;
            owner.callBack.onAdClose();
        }
    }
}
