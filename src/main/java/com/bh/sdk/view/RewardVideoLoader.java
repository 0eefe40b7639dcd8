/*
 * Loads and shows a reward video for one ad position: loadAd finds the position's config in
 * MainSDK, picks the provider named by its network and loads it with the activity, orientation and
 * callback, and showAd lets that provider play it.
 */
package com.bh.sdk.view;

import android.app.Activity;

import com.bh.sdk.MainSDK;
import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;
import com.bh.sdk.rewardvideo.EmptyRewardVideoAd;
import com.bh.sdk.rewardvideo.GdtRewardVideoAd;
import com.bh.sdk.rewardvideo.LocalRewardVideoAd;
import com.bh.sdk.rewardvideo.MintegralRewardVideoAd;
import com.bh.sdk.rewardvideo.OnewayRewardVideoAd;
import com.bh.sdk.rewardvideo.RewardVideoProvider;
import com.bh.sdk.rewardvideo.SigmobRewardVideoAd;
import com.bh.sdk.rewardvideo.TouTiaoRewardVideoAd;

/**
 * A reward video for an ad position: the BH ad service names the network, whose provider loads
 * and shows it. The orientation goes on as the provider's adType.
 */
public class RewardVideoLoader {
    private final Activity activity;
    private final String adId;
    private final int orientation;
    private RewardVideoAdCallBack callBack;
    private RewardVideoProvider provider;

    public RewardVideoLoader(Activity activity, String adId, int orientation) {
        this.activity = activity;
        this.adId = adId;
        this.orientation = orientation;
    }

    /**
     * Set it before loadAd, which passes the callback on to the provider.
     */
    public void setRewardVideoCallBack(RewardVideoAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAd() {
        AdConfig adConfig = MainSDK.getInstance().getAdConfig(adId);
        // With no config the empty name falls to the default; e.g. "toutiao" gives
        // TouTiaoRewardVideoAd, while "abc" gives EmptyRewardVideoAd.
        provider = providerFor(adConfig == null ? "" : adConfig.network);
        // A local provider comes only from a config whose network is "local", so adConfig is not
        // null here; the provider gets the service's ad data before load runs.
        if (provider instanceof LocalRewardVideoAd) {
            ((LocalRewardVideoAd) provider).adData = adConfig.adData;
        }
        provider.load(activity, orientation, adConfig, callBack);
    }

    /**
     * Does nothing before loadAd; after it, plays through the latest load's provider.
     */
    public void showAd() {
        if (provider != null) {
            provider.show();
        }
    }

    private static RewardVideoProvider providerFor(String network) {
        switch (network) {
            case "gdt":
                return new GdtRewardVideoAd();
            case "toutiao":
                return new TouTiaoRewardVideoAd();
            case "sigmob":
                return new SigmobRewardVideoAd();
            case "oneway":
                return new OnewayRewardVideoAd();
            case "mintegral":
                return new MintegralRewardVideoAd();
            case "local":
                return new LocalRewardVideoAd();
            default:
                return new EmptyRewardVideoAd();
        }
    }
}
