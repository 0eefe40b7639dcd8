package com.bh.sdk;

import android.os.Handler;
import android.os.Looper;

import com.bh.sdk.model.ClickCallBack;
import com.bh.sdk.model.PendingAdInfo;
import com.bh.sdk.util.FileCacheLoader;
import com.bh.sdk.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * What the SDK keeps between an ad and its screens: the pending native and reward video ads by ad
 * id, one file loader per URL, and the resolving of click URLs.
 */
public final class SdkAdRegistry {
    public static final Map<Integer, PendingAdInfo> nativeAds = new HashMap<>();
    public static final Map<Integer, PendingAdInfo> rewardVideoAds = new HashMap<>();
    private static final Map<String, FileCacheLoader> loaders = new HashMap<>();

    private SdkAdRegistry() {
    }

    public static synchronized FileCacheLoader getLoader(String url) {
        FileCacheLoader loader = loaders.get(url);
        if (loader == null) {
            loader = new FileCacheLoader(url);
            loaders.put(url, loader);
        }
        return loader;
    }

    /**
     * A GDT ad's (isGdt 1) click URL is requested in the background, and the target link and click
     * id of its JSON answer come back on the main thread. Any other ad, or an answer without
     * them, brings nothing back, and the caller keeps its URL.
     */
    public static void resolveClickUrl(final String clickUrl, int isGdt, final ClickCallBack callBack) {
        if (isGdt != 1) {
            callBack.onResult();
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object[] result = {};
                try (InputStream in = new URL(clickUrl).openStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    JSONObject answer = new JSONObject(body.toString("UTF-8"));
                    result = new Object[] {answer.getString("targetLink"), answer.getString("clickId")};
                } catch (Exception e) {
                    LogUtils.printError(e);
                }
                final Object[] objs = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResult(objs);
                    }
                });
            }
        }).start();
    }
}
