// Stand-in for the TT ad network's entry (an ad network, not rebuilt): set-up keeps the app id its ads need.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {

    private static String appId;

    private TTAdSdk() {
    }

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }

    static boolean isSetUp() {
        return !TextUtils.isEmpty(appId);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
