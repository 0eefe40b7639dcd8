/*
 * Drives reward-video and full-video ads and a splash screen through the com.bh.sdk SDK.
 * rewardVideo and fullVideo parse a SplashConfig and flag it, so the matching show method first
 * asks for phone, location and storage permissions and, on grant, calls itself again to load the
 * ad. Each load answers its caller at once with code 0, and later ad progress goes out as action
 * events, tagged with the ad type, to whichever callback setListener stored last. showSplash opens
 * a SplashFragment when a splash ad id is configured.
 */
package com.lt.plugin.bh;

import android.Manifest;
import android.app.Application;
import android.text.TextUtils;

import com.bh.sdk.MainSDK;
import com.bh.sdk.callBack.FullVideoAdCallBack;
import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.view.FullVideoLoader;
import com.bh.sdk.view.RewardVideoLoader;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.IBh;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.PermissionCallback;
import com.lt.plugin.PluginCallback;
import com.lt.plugin.PluginResponse;
import com.lt.plugin.splash.model.SplashConfig;

import org.json.JSONObject;

public class Bh implements IBh {

    /**
     * Shared by every ad load: events from any video ad go here, and they are dropped while it is
     * null, before setListener or after removeListener.
     */
    private PluginCallback listener;
    /**
     * Sent with each event so one listener can tell reward-video events from full-video ones.
     */
    private final String rewardAdType = "RewardVideo";
    private final String fullAdType = "FullVideo";

    @Override
    public void init(Application application) {
        // App id and key come from string resources, not from call params.
        String appId = application.getString(R.string.p_bh_app_id);
        String appKey = application.getString(R.string.p_bh_app_key);
        MainSDK.getInstance().initSdk(application, appId, appKey, false);
    }

    private void sendEvent(String adType, String action) {
        if (listener != null) {
            // The payload holds the callback's action name, for instance "onAdClick", and is sent
            // with the ad type as its first argument.
            PluginResponse.send(adType, JsonUtils.builder(1).put("action", action).build(), listener);
        }
    }

    @SuppressWarnings("unused")
    public void setListener(JSONObject params, ActivityBase activity, PluginCallback callback) {
        listener = callback;
        // Answers the registering call right away; the same callback is kept and reused for every
        // later event.
        PluginResponse.send(0, "", callback, true);
    }

    @SuppressWarnings("unused")
    public void removeListener(JSONObject params, ActivityBase activity, PluginCallback callback) {
        // Later events are dropped until setListener is called again.
        listener = null;
        PluginResponse.send(0, "", callback);
    }

    @SuppressWarnings("unused")
    public void rewardVideo(JSONObject params, final ActivityBase activity, final PluginCallback callback) {
        final SplashConfig config = JsonUtils.fromJson(params.toString(), SplashConfig.class);
        if (config == null) {
            PluginResponse.send(1, "missing params", callback);
            return;
        }
        // Forces the permission request on the first pass through showRewardVideo.
        config._perm = true;
        showRewardVideo(activity, config, callback);
    }

    @SuppressWarnings("unused")
    public void fullVideo(JSONObject params, final ActivityBase activity, final PluginCallback callback) {
        final SplashConfig config = JsonUtils.fromJson(params.toString(), SplashConfig.class);
        if (config == null) {
            PluginResponse.send(1, "missing params", callback);
            return;
        }
        config._perm = true;
        showFullVideo(activity, config, callback);
    }

    private void showRewardVideo(final ActivityBase activity, final SplashConfig config, final PluginCallback callback) {
        // Two passes: with _perm true the flag is cleared, permissions are requested and the
        // method returns; on grant the callback calls it again and, with the flag now false, the
        // ad loads. Denial answers code 1 and loads nothing.
        if (config._perm) {
            config._perm = false;
            activity.requestPermission(new PermissionCallback<Boolean, Boolean>() {
                @Override
                public void onResult(Boolean granted, Boolean noMoreAsk) {
                    if (granted) {
                        showRewardVideo(activity, config, callback);
                    } else {
                        PluginResponse.send(1, "隐私权限不足", callback);
                    }
                }
            }, new String[] {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            });
            return;
        }

        // An orientation of 0 passes 0 to the loader; any other value, e.g. 2, passes 1.
        final RewardVideoLoader loader = new RewardVideoLoader(activity, config.adId, config.orientation == 0 ? 0 : 1);
        loader.setRewardVideoCallBack(new RewardVideoAdCallBack() {
            @Override
            public void onAdShow() {
                sendEvent(rewardAdType, "onAdShow");
            }

            @Override
            public void onVideoCache() {
                sendEvent(rewardAdType, "onVideoCache");
                // The ad is shown only once its video is cached, so showing follows loadAd
                // asynchronously.
                loader.showAd();
            }

            @Override
            public void onAdClick() {
                sendEvent(rewardAdType, "onAdClick");
            }

            @Override
            public void onAdClose() {
                sendEvent(rewardAdType, "onAdClose");
            }

            @Override
            public void onAdFail(String message) {
                // The failure message is not forwarded, only the action name.
                sendEvent(rewardAdType, "onAdFail");
            }

            @Override
            public void onVideoPlayComplete() {
                sendEvent(rewardAdType, "onVideoPlayComplete");
            }
        });
        loader.loadAd();
        // Code 0 means the load began, not that the ad played; the outcome arrives through
        // listener events.
        PluginResponse.send(0, "", callback);
    }

    private void showFullVideo(final ActivityBase activity, final SplashConfig config, final PluginCallback callback) {
        // Same two-pass permission flow as showRewardVideo.
        if (config._perm) {
            config._perm = false;
            activity.requestPermission(new PermissionCallback<Boolean, Boolean>() {
                @Override
                public void onResult(Boolean granted, Boolean noMoreAsk) {
                    if (granted) {
                        showFullVideo(activity, config, callback);
                    } else {
                        PluginResponse.send(1, "隐私权限不足", callback);
                    }
                }
            }, new String[] {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            });
            return;
        }

        final FullVideoLoader loader = new FullVideoLoader(activity, config.adId, config.orientation == 0 ? 0 : 1);
        loader.setFullVideoCallBack(new FullVideoAdCallBack() {
            @Override
            public void onAdShow() {
                sendEvent(fullAdType, "onAdShow");
            }

            @Override
            public void onAdClick() {
                sendEvent(fullAdType, "onAdClick");
            }

            @Override
            public void onAdClose() {
                sendEvent(fullAdType, "onAdClose");
            }

            @Override
            public void onAdFail(String message) {
                sendEvent(fullAdType, "onAdFail");
            }

            @Override
            public void onVideoCache() {
                sendEvent(fullAdType, "onVideoCache");
                // Shown from the cache callback, as with reward videos.
                loader.showAd();
            }

            @Override
            public void onVideoPlayComplete() {
                sendEvent(fullAdType, "onVideoPlayComplete");
            }

            @Override
            public void onAdSkipped() {
                // Only this full-video callback sends onAdSkipped.
                sendEvent(fullAdType, "onAdSkipped");
            }
        });
        loader.loadAd();
        // As above, answers before the ad shows.
        PluginResponse.send(0, "", callback);
    }

    @Override
    public boolean showSplash(ActivityBase activity) {
        String splashAdId = activity.getString(R.string.p_bh_splash_ad_id);
        // With no splash ad id configured nothing is shown and false is returned, leaving the
        // caller to go on without a splash.
        if (TextUtils.isEmpty(splashAdId)) {
            return false;
        }
        SplashFragment fragment = SplashFragment.newInstance(splashAdId);
        // Not cancelable, so a back press does not dismiss it; only the fragment's own ad
        // callbacks or timeout close it.
        fragment.setCancelable(false);
        fragment.show(activity.getSupportFragmentManager(), "splash");
        return true;
    }
}
