// Stand-in for the app host's JSON and toast helpers.
package com.lt.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonUtils {

    static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The JSON as an object of the given class, or null when it does not parse. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static Builder builder(int size) {
        return new Builder(size);
    }

    public static void toast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** An empty message says that the feature is missing from this host. */
    public static void toast(Context context, String message, String feature) {
        String text = TextUtils.isEmpty(message) ? "Not supported by this app: " + feature : message;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static final class Builder {
        private final Map<String, Object> map;

        Builder(int size) {
            map = new LinkedHashMap<>(size);
        }

        public Builder put(String key, Object value) {
            map.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            return map;
        }
    }
}
