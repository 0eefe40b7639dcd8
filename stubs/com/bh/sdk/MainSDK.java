// Stand-in for the BH ad service's SDK (an ad service, not rebuilt): initSdk keeps the app, its id and key,
// reportAdEvent logs, and each ad position's configuration comes from the data file beside it, MainSDK.json.
package com.bh.sdk;

import android.app.Application;
import android.util.Log;

import com.bh.sdk.model.AdConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class MainSDK {

    private static final String TAG = "MainSDK";
    private static final MainSDK INSTANCE = new MainSDK();

    private Application application;
    private String appId;
    private String appKey;
    private JSONObject positions;

    public static MainSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void initSdk(Application application, String appId, String appKey, boolean debug) {
        this.application = application;
        this.appId = appId;
        this.appKey = appKey;
        Log.i(TAG, "set up for app " + appId + (debug ? ", debug" : ""));
    }

    public void reportAdEvent(String codeId, int adKind, int adId, int event) {
        Log.i(TAG, "event " + event + " of ad " + adId + " (kind " + adKind + ", code " + codeId + ")");
    }

    /** The position's configuration; null for a position the service doesn't hold, or before initSdk. */
    public synchronized AdConfig getAdConfig(String adPosId) {
        if (application == null) {
            Log.w(TAG, "not set up");
            return null;
        }
        JSONObject position = positions().optJSONObject(adPosId);
        if (position == null) {
            return null;
        }
        AdConfig config = new AdConfig();
        config.network = position.optString("network");
        config.appId = position.optString("appId");
        config.appKey = position.optString("appKey");
        config.codeId = position.optString("codeId");
        config.adData = position.optJSONObject("adData");
        return config;
    }

    private JSONObject positions() {
        if (positions == null) {
            try (InputStream in = MainSDK.class.getResourceAsStream("MainSDK.json")) {
                positions = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("MainSDK.json", e);
            }
        }
        return positions;
    }
}
