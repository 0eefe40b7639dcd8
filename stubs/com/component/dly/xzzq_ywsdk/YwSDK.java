// Stand-in for YwSDK (an ad service, not rebuilt), a Kotlin class whose companion is called as
// YwSDK.Companion.init(...): init keeps what it is given and logs it.
package com.component.dly.xzzq_ywsdk;

import android.app.Application;
import android.util.Log;

public final class YwSDK {

    public static final Companion Companion = new Companion();

    static String appId;
    static String mediaUserId;

    public static final class Companion {

        public void init(Application application, String appSecret, String appId, String mediaUserId,
                         String deviceType, String oaid) {
            YwSDK.appId = appId;
            YwSDK.mediaUserId = mediaUserId;
            Log.i("YwSDK", "init " + appId + " for user " + mediaUserId + ", device type " + deviceType + ", OAID " + oaid);
        }
    }
}
