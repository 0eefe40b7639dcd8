// Stand-in for the GDT ad network's set-up (an ad network, not rebuilt): it keeps the app id its ads need.
package com.qq.e.comm;

import android.content.Context;
import android.text.TextUtils;

public final class GdtSdk {

    private static String appId;

    private GdtSdk() {
    }

    public static void init(Context context, String appId) {
        GdtSdk.appId = appId;
    }

    public static boolean isSetUp() {
        return !TextUtils.isEmpty(appId);
    }
}
