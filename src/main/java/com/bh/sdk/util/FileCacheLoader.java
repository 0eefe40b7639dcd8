package com.bh.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads one URL into the app's cache, once: a start while it downloads or after it is cached
 * only tells the listener the path. The listener is told on the main thread, also when the
 * download failed and left no file at the path.
 */
public final class FileCacheLoader {
    private final String url;
    private DownloadListener listener;
    private boolean downloading;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onDownloaded(String filePath);
    }

    public FileCacheLoader(String url) {
        this.url = url;
    }

    /** The cache file for a URL, named by the URL's MD5. */
    public static String getCachePath(Context context, String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return new File(context.getCacheDir(), String.format("%032x", new BigInteger(1, md5))).getPath();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start(Context context, final int adId) {
        final String path = getCachePath(context, url);
        if (new File(path).exists()) {
            done(path);
            return;
        }
        if (downloading) {
            return;
        }
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(path + ".part");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    LogUtils.printError(e);
                    part.delete();
                }
                boolean cached = part.renameTo(new File(path));
                LogUtils.log("FileCacheLoader", "ad " + adId + ": " + url + (cached ? " cached at " + path : " not downloaded"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        done(path);
                    }
                });
            }
        }).start();
    }

    private void done(String path) {
        if (listener != null) {
            listener.onDownloaded(path);
        }
    }
}
