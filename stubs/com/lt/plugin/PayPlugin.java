// Stand-in for the app host's payment interface.
package com.lt.plugin;

import android.app.Activity;

public interface PayPlugin {
    void pay(Activity activity, String orderInfo, ResultCallback<String> callback);

    boolean interceptPayUrl(Activity activity, String payUrl, ResultCallback<String> callback);
}
