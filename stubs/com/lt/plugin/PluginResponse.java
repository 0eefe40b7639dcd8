// Stand-in for the app host's response helper: turns plug-in results into the JSON its bridge hands back.
package com.lt.plugin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lt.plugin.imei.Imei;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginResponse {

    /** The host features this host has; 8 is QR scanning. */
    public static final Set<Integer> FEATURES = new HashSet<>(Collections.singleton(8));

    private static IdentifierProvider identifierProvider;

    private PluginResponse() {
    }

    public static boolean isSupported(int feature) {
        return FEATURES.contains(feature);
    }

    /** The host's identifier provider: the Imei plug-in. */
    public static synchronized IdentifierProvider getIdentifierProvider() {
        if (identifierProvider == null) {
            identifierProvider = new Imei();
        }
        return identifierProvider;
    }

    public static void send(int code, String message, PluginCallback callback) {
        send(code, message, callback, false);
    }

    public static void send(int code, String message, PluginCallback callback, boolean keep) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        deliver(response, callback, keep);
    }

    public static void send(Object data, PluginCallback callback) {
        JsonObject response = new JsonObject();
        response.addProperty("code", 0);
        response.add("data", toTree(data));
        deliver(response, callback, false);
    }

    /** An event of the given type; the callback stays for more. */
    public static void send(String type, Object data, PluginCallback callback) {
        JsonObject response = new JsonObject();
        response.addProperty("type", type);
        response.add("data", toTree(data));
        deliver(response, callback, true);
    }

    private static JsonElement toTree(Object data) {
        return JsonUtils.GSON.toJsonTree(data);
    }

    private static void deliver(JsonObject response, PluginCallback callback, boolean keep) {
        if (callback == null) {
            return;
        }
        try {
            callback.onResponse(new JSONObject(response.toString()), keep);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
