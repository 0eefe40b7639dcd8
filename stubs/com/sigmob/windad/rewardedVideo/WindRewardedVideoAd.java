// Stand-in for the Sigmob ad network's reward video (an ad network, not rebuilt): one shared instance whose load
// makes the placement ready through the listener, or fails before set-up or with an empty placement id; show
// plays a ready placement through start, end and close, and refuses one that is not ready.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {

    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final WindRewardAdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String placementId = request.getPlacementId();
                if (!WindAds.isSetUp() || TextUtils.isEmpty(placementId)) {
                    listener.onVideoAdLoadError(new WindAdError(WindAds.isSetUp() ? "empty placement id" : "not set up"), placementId);
                    return;
                }
                ready.add(placementId);
                listener.onVideoAdPreLoadSuccess(placementId);
                listener.onVideoAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        String placementId = request.getPlacementId();
        if (!ready.remove(placementId)) {
            throw new IllegalArgumentException("placement " + placementId + " is not ready");
        }
        listener.onVideoAdPlayStart(placementId);
        listener.onVideoAdPlayEnd(placementId);
        listener.onVideoAdClosed(new WindRewardInfo(), placementId);
    }
}
