/*
 * Loads and shows rewarded video ads through the RewardVideoAd SDK and forwards its lifecycle
 * callbacks as events to one stored listener. setListener stores that listener and removeListener
 * clears it; events fired while none is set are dropped. rewardVideoAd checks appid, posid and
 * secret, then loadAd runs in two passes. The first pass asks for phone, location and storage
 * permissions. On grant it re-enters with the flag cleared and creates the ad. The request's
 * callback gets code 0 as soon as the ad object is constructed, before the ad has loaded.
 */
package com.lt.plugin.fm;

import android.text.TextUtils;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.AdPlugin;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.PermissionCallback;
import com.lt.plugin.PluginCallback;
import com.lt.plugin.PluginResponse;
import com.lt.plugin.fm.model.RewardVideoParams;
import com.mob68.ad.RewardVideoAd;
import com.mob68.ad.listener.IRewardVideoAdListener;

import java.util.HashMap;

import org.json.JSONObject;

public class Fm implements AdPlugin {

    private PluginCallback listener;


    /**
     * The stored callback receives every later ad event from reportEvent, so only one listener is
     * active and a second setListener replaces the first.
     */
    public void setListener(JSONObject params, ActivityBase base, PluginCallback callback) {
        this.listener = callback;
        PluginResponse.send(0, "", callback, true);
    }

    public void removeListener(JSONObject params, ActivityBase base, PluginCallback callback) {
        this.listener = null;
        PluginResponse.send(0, "", callback);
    }

    /**
     * Holds the most recently created ad; each pass that creates an ad overwrites it.
     */
    private RewardVideoAd videoAd;

    public void rewardVideoAd(JSONObject params, final ActivityBase base, PluginCallback callback) {
        RewardVideoParams rewardVideoParams = JsonUtils.fromJson(params.toString(), RewardVideoParams.class);
        if (rewardVideoParams == null
                || TextUtils.isEmpty(rewardVideoParams.appid)
                || TextUtils.isEmpty(rewardVideoParams.posid)
                || TextUtils.isEmpty(rewardVideoParams.secret)
        ) {
            PluginResponse.send(1, "missing params", callback);
            return;
        }
        // Forces the permission pass on the first loadAd call, whatever _perm value the caller's
        // JSON carried.
        rewardVideoParams._perm = true;
        loadAd(base, rewardVideoParams, callback);
    }

    private void loadAd(final ActivityBase base, final RewardVideoParams params, final PluginCallback callback) {
        // Clearing the flag before requesting permissions makes the re-entry below skip straight
        // to creating the ad instead of asking again.
        if (params._perm) {
            params._perm = false;
            //请开启,以下是校验部分权限,具体以实际为准
            base.requestPermission(new PermissionCallback<Boolean, Boolean>() {
                @Override
                public void onResult(Boolean granted, Boolean noMoreAsk) {
                    // On grant, loadAd re-enters; on refusal the reply is code 1 and no ad is
                    // created.
                    if (granted) {
                        loadAd(base, params, callback);
                    } else {
                        PluginResponse.send(1, "隐私权限不足", callback);
                    }
                }
            }, new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION, //地理位置权限
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE});
            // In this pass the callback is answered only from the permission result, not here.
            return;
        }
        // The ad plays without further calls: onAdSuccess calls preAd, then onAdPreSuccess calls
        // showAd, each on this call's own ad, even after a later call has replaced videoAd.
        final RewardVideoAd[] ad = new RewardVideoAd[1];
        videoAd = ad[0] = new RewardVideoAd(base, params.appid, params.posid, params.secret, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                reportEvent("RewardVideoAd", params.posid, "onAdSuccess", 0, "");
                ad[0].preAd();
            }

            @Override
            public void onAdFailed(String message) {
                // Load failures reach only the listener as events; the request's callback already
                // received code 0.
                reportEvent("RewardVideoAd", params.posid, "onAdFailed", 0, message);
            }

            @Override
            public void onAdClick(long time) {
                // Click and close times are sent as their decimal string, e.g. 1200 becomes
                // "1200".
                reportEvent("RewardVideoAd", params.posid, "onAdClick", 0, time + "");
            }

            @Override
            public void onVideoPlayStart() {
                reportEvent("RewardVideoAd", params.posid, "onVideoPlayStart", 0, "");
            }

            @Override
            public void onVideoPlayComplete() {
                reportEvent("RewardVideoAd", params.posid, "onVideoPlayComplete", 0, "");
            }

            @Override
            public void onVideoPlayError(String message) {
                reportEvent("RewardVideoAd", params.posid, "onVideoPlayError", 0, message);
            }

            @Override
            public void onVideoPlayClose(long time) {
                reportEvent("RewardVideoAd", params.posid, "onVideoPlayClose", 0, time + "");
            }

            @Override
            public void onAdPreSuccess() {
                reportEvent("RewardVideoAd", params.posid, "onAdPreSuccess", 0, "");
                ad[0].showAd(params.posid);
            }

            @Override
            public void onLandingPageOpen() {
                reportEvent("RewardVideoAd", params.posid, "onLandingPageOpen", 0, "");
            }

            @Override
            public void onLandingPageClose() {
                reportEvent("RewardVideoAd", params.posid, "onLandingPageClose", 0, "");
            }

            @Override
            public void onReward(HashMap<String, String> map) {
                // The reward map is serialized to a JSON string and sent as the message.
                reportEvent("RewardVideoAd", params.posid, "onReward", 0, JsonUtils.toJson(map));
            }
        });
        // Sent once the ad object is constructed; whether it loads is reported later through
        // listener events.
        PluginResponse.send(0, "", callback);
    }

    /**
     * Sends one event tagged with the type, holding posid, action, code and message; every caller
     * here passes code 0.
     */
    private void reportEvent(String type, String posid, String action, int code, String msg) {
        if (listener != null)
            PluginResponse.send(type, JsonUtils.builder(4).put("posid", posid).put("action", action).put("code", code).put("message", msg).build(), listener);

    }
}
