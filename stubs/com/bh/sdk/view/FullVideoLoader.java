// Stand-in for the BH ad service's full-screen video (an ad service, not rebuilt): a position the service holds
// loads, then plays through show, complete and close; an unknown one fails.
package com.bh.sdk.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bh.sdk.MainSDK;
import com.bh.sdk.callBack.FullVideoAdCallBack;

public class FullVideoLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adId;
    private FullVideoAdCallBack callBack;
    private boolean loaded;

    public FullVideoLoader(Activity activity, String adId, int orientation) {
        this.adId = adId;
    }

    public void setFullVideoCallBack(FullVideoAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (MainSDK.getInstance().getAdConfig(adId) == null) {
                    callBack.onAdFail("unknown ad position " + adId);
                    return;
                }
                loaded = true;
                callBack.onVideoCache();
            }
        });
    }

    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        callBack.onAdShow();
        callBack.onVideoPlayComplete();
        callBack.onAdClose();
    }
}
