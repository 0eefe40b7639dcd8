package com.bh.sdk.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tracking URL lists in an ad's data: requested when the ad shows, opens its app, opens its
 * deep link, and when its video is cached. A list the data leaves out is empty.
 */
public final class AdDataInfo {
    public final List<String> showTrack;
    public final List<String> appOpenTrack;
    public final List<String> deepLinkTrack;
    public final List<String> cachedTrack;

    public AdDataInfo(JSONObject adData) {
        showTrack = urls(adData, "showTrack");
        appOpenTrack = urls(adData, "appOpenTrack");
        deepLinkTrack = urls(adData, "deepLinkTrack");
        cachedTrack = urls(adData, "cachedTrack");
    }

    private static List<String> urls(JSONObject adData, String key) {
        List<String> urls = new ArrayList<>();
        JSONArray array = adData.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            urls.add(array.optString(i));
        }
        return urls;
    }
}
