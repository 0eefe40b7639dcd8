// Stand-in for the Mintegral ad network's set-up (an ad network, not rebuilt): it keeps the app id and key its ads need.
package com.mintegral.msdk.out;

import android.content.Context;
import android.text.TextUtils;

public final class MintegralSdk {

    private static String appId;
    private static String appKey;

    private MintegralSdk() {
    }

    public static void init(Context context, String appId, String appKey) {
        MintegralSdk.appId = appId;
        MintegralSdk.appKey = appKey;
    }

    static boolean isSetUp() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }
}
