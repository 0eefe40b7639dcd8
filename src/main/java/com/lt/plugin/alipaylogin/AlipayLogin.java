/*
 * Runs an Alipay authorization from JSON params: it checks authInfo, calls the blocking authV2 on
 * a new thread and answers the plugin callback from that thread.
 */
package com.lt.plugin.alipaylogin;

import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.AdPlugin;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.PluginCallback;
import com.lt.plugin.PluginResponse;
import com.lt.plugin.alipaylogin.model.AuthRequest;

import java.util.Map;

import org.json.JSONObject;

public class AlipayLogin implements AdPlugin {
    @SuppressWarnings("unused")
    public void alipayLogin(final JSONObject params, final ActivityBase activity, final PluginCallback callback) {
        final AuthRequest request = JsonUtils.fromJson(params.toString(), AuthRequest.class);
        // Params that don't parse are answered with code 1.
        if (request == null) {
            PluginResponse.send(1, "missing params", callback);
            return;
        }
        // An empty or missing authInfo is rejected before any thread starts.
        if (TextUtils.isEmpty(request.authInfo)) {
            PluginResponse.send(1, "缺少 authInfo", callback);
            return;
        }
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                AuthTask alipay = new AuthTask(activity);
                Map<String, String> result = alipay.authV2(request.authInfo, true);
                // A resultStatus of "9000" sends the whole result map; anything else, including a
                // null result, sends code 2 with the result as JSON.
                if (result != null && "9000".equals(result.get("resultStatus"))) {
                    PluginResponse.send(result, callback);
                } else {
                    PluginResponse.send(2, JsonUtils.toJson(result), callback);
                }
            }
        };
        // The callback is invoked from this worker thread, not the UI thread.
        new Thread(task).start();
    }
}
