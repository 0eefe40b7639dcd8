// Stand-in for the ad network's reward video listener (an ad service, not rebuilt).
package com.mob68.ad.listener;

import java.util.HashMap;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String message);

    void onAdClick(long time);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String message);

    void onVideoPlayClose(long time);

    void onAdPreSuccess();

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(HashMap<String, String> reward);
}
