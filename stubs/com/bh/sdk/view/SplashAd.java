// Stand-in for the BH ad service's splash ad (an ad service, not rebuilt): a position the service holds is cached
// once loaded and shown as a plain view in the container, then completes after five seconds; an unknown one fails.
package com.bh.sdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bh.sdk.MainSDK;
import com.bh.sdk.callBack.SplashAdCallBack;

public class SplashAd {

    private static final long SHOW_MILLIS = 5000;
    private static long loadMillis = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adPosId;
    private final ViewGroup container;
    private SplashAdCallBack callBack;

    public SplashAd(Activity activity, String adPosId, ViewGroup container) {
        this.activity = activity;
        this.adPosId = adPosId;
        this.container = container;
    }

    /** For tests only: how long the service takes to answer a load. */
    public static void setLoadTime(long millis) {
        loadMillis = millis;
    }

    public void setSplashAdCallBack(SplashAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MainSDK.getInstance().getAdConfig(adPosId) == null) {
                    callBack.onAdFail("unknown ad position " + adPosId);
                    return;
                }
                callBack.onAdCached();
                TextView ad = new TextView(activity);
                ad.setText("Ad " + adPosId);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.rgb(0, 96, 160));
                ad.setGravity(Gravity.CENTER);
                container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                callBack.onAdShow();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onAdComplete();
                    }
                }, SHOW_MILLIS);
            }
        }, loadMillis);
    }
}
