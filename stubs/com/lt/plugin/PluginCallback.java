// Stand-in for the app host's bridge callback: what the host hands in with each plug-in call.
package com.lt.plugin;

import org.json.JSONObject;

public interface PluginCallback {
    /** One response as JSON; keep tells whether the callback stays for more responses. */
    void onResponse(JSONObject response, boolean keep);
}
