// Stand-in for the ad network's reward video (an ad service, not rebuilt): the ad loads when made,
// preAd readies it and showAd plays it through start, complete, reward and close; an empty id fails.
// Each answer comes on the main thread, after the call.
package com.mob68.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.mob68.ad.listener.IRewardVideoAdListener;

import java.util.HashMap;

public class RewardVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Activity activity, String appid, String posid, String secret, final IRewardVideoAdListener listener) {
        this.listener = listener;
        final boolean ids = !TextUtils.isEmpty(appid) && !TextUtils.isEmpty(posid) && !TextUtils.isEmpty(secret);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ids) {
                    listener.onAdSuccess();
                } else {
                    listener.onAdFailed("empty id");
                }
            }
        });
    }

    public void preAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPreSuccess();
            }
        });
    }

    public void showAd(final String posid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                listener.onVideoPlayStart();
                listener.onVideoPlayComplete();
                HashMap<String, String> reward = new HashMap<>();
                reward.put("posid", posid);
                listener.onReward(reward);
                listener.onVideoPlayClose(SystemClock.elapsedRealtime() - start);
            }
        });
    }
}
