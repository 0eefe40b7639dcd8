/*
 * Receives Pangle reward video load results for a TouTiaoRewardVideoAd. It stores the loaded ad on
 * the owner and attaches an interaction listener to it. It reports readiness only once the video
 * is cached. It reports at most one failure per owner.
 */
package com.bh.sdk.rewardvideo;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

final class TtRewardListener implements TTAdNative.RewardVideoAdListener {
    final TouTiaoRewardVideoAd owner;

    TtRewardListener(TouTiaoRewardVideoAd touTiaoAd) {
        this.owner = touTiaoAd;
    }

    @Override
    public void onError(int code, String message) {
        // loadFailed is never cleared in the code here, so after the first error later errors on
        // the same owner are not reported.
        if (!owner.loadFailed) {
            owner.loadFailed = true;
            owner.callBack.onAdFail(message);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        owner.rewardVideoAd = ttRewardVideoAd;
        // The ad is stored before onVideoCache fires, so show() can play it as soon as the host
        // hears it is ready.
        owner.rewardVideoAd.setRewardAdInteractionListener(new TtInteractionListener(this));
    }

    @Override
    public void onRewardVideoCached() {
        owner.callBack.onVideoCache();
    }
}
