// Stand-in for the ad service API that the DyAd plug-in calls (an ad service, not rebuilt): it keeps the set-up
// and OAID it is given, and each jump logs the page it would open, with the user and the ad type or id given.
package com.duoyou.ad.openapi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class DyAdApi {

    private static final String TAG = "DyAdApi";
    private static final DyAdApi INSTANCE = new DyAdApi();

    private String appId;
    private String appSecret;
    private String oaid;

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void setOAID(Context context, String oaid) {
        this.oaid = oaid;
    }

    public void init(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        Log.i(TAG, "init " + appId + " with OAID " + oaid);
    }

    public void jumpAdList(Activity activity, String userId, int advertType) {
        open("ad list for user " + userId + ", type " + advertType);
    }

    public void jumpAdDetail(Activity activity, String userId, String advertId) {
        open("ad detail for user " + userId + ", ad " + advertId);
    }

    public void jumpMine(Activity activity, String userId) {
        open("mine for user " + userId);
    }

    private void open(String page) {
        Log.i(TAG, "open " + page);
    }
}
