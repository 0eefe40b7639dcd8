/*
 * An ad plugin that starts the YwSDK from JSON params and opens its web activity. init validates
 * the params and calls initSdk. When an IdentifierProvider exists, initSdk waits for an OAID
 * before calling the YwSDK init; otherwise it calls the init with an empty OAID. open replies with
 * code 1 and does nothing until the initialized flag is set.
 */
package com.lt.plugin.xlx;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.AdPlugin;
import com.lt.plugin.IdentifierProvider;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.PluginCallback;
import com.lt.plugin.PluginResponse;
import com.lt.plugin.ResultCallback;
import com.lt.plugin.xlx.model.XlxParams;

import org.json.JSONObject;

public class Xlx implements AdPlugin {

  /**
   * Set by initSdk once the SDK init has been requested; open reads it through checkInitialized.
   */
  private boolean initialized = false;

  private void initSdk(final Context context, final XlxParams params) {
    if (initialized) {
      return;
    }
    // These guards return silently. init already rejects a missing or empty appId before reaching
    // this point.
    if (context == null || params == null) {
      return;
    }
    if (TextUtils.isEmpty(params.appId)) {
      return;
    }
    IdentifierProvider identifierProvider = PluginResponse.getIdentifierProvider();
    if (identifierProvider != null) {
      // The SDK init happens inside the OAID callback, so it can run after initSdk returns. A null
      // OAID is passed as an empty string.
      identifierProvider.getOaid(
          context,
          new ResultCallback<String>() {
            @Override
            public void onResult(String oaid) {
              YwSDK.Companion.init(
                  (Application) context.getApplicationContext(),
                  params.appSecret,
                  params.appId,
                  params.mediaUserId,
                  "1",
                  oaid == null ? "" : oaid
              );
            }
          }
      );
    } else {
      YwSDK.Companion.init(
          (Application) context.getApplicationContext(),
          params.appSecret,
          params.appId,
          params.mediaUserId,
          "1",
          ""
      );
    }
    // Set right after the init request, even while the OAID lookup is still pending.
    initialized = true;
  }

  public void init(JSONObject params, ActivityBase activity, PluginCallback callback) {
    XlxParams xlxParams = JsonUtils.fromJson(params.toString(), XlxParams.class);
    if (xlxParams == null || TextUtils.isEmpty(xlxParams.appId)) {
      PluginResponse.send(1, "missing params", callback);
      return;
    }
    initSdk(activity, xlxParams);
    // Replies 0 even when initSdk returned early because the SDK was already initialised.
    PluginResponse.send(0, "", callback);
  }

  public void open(JSONObject params, ActivityBase activity, PluginCallback callback) {
    if (checkInitialized(callback)) {
      return;
    }
    YwSDK_WebActivity.Companion.open(activity);
    PluginResponse.send(0, "", callback);
  }

  /**
   * Returns true when the caller must stop, after code 1 has already been sent; false means the
   * SDK has been initialised.
   */
  private boolean checkInitialized(PluginCallback callback) {
    if (initialized) {
      return false;
    }
    PluginResponse.send(1, "has not been initialized", callback);
    return true;
  }
}
