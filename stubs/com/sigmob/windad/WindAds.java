// Stand-in for the Sigmob ad network's set-up (an ad network, not rebuilt): it keeps the app id and key its ads need.
package com.sigmob.windad;

import android.content.Context;
import android.text.TextUtils;

public final class WindAds {

    private static String appId;
    private static String appKey;

    private WindAds() {
    }

    public static void init(Context context, String appId, String appKey) {
        WindAds.appId = appId;
        WindAds.appKey = appKey;
    }

    public static boolean isSetUp() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }
}
