/*
 * Sends an ad's tracking requests: each report method queues its URL list on one shared background
 * thread and returns at once, and that thread requests the URLs in list order, so reports run one
 * after another in call order.
 */
package com.bh.sdk.report;

import com.bh.sdk.util.LogUtils;

import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports an ad's events to its tracking URLs: each report requests its URLs in the background.
 */
public final class AdTracker {
    /**
     * One thread, so no two reports ever overlap.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private AdTracker() {
    }

    public static void reportShow(List<String> urls) {
        request(urls);
    }

    public static void reportAppOpen(List<String> urls) {
        request(urls);
    }

    public static void reportDeepLinkOpen(List<String> urls) {
        request(urls);
    }

    public static void reportVideoCached(List<String> urls) {
        request(urls);
    }

    private static void request(final List<String> urls) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    try {
                        // Opening the stream sends the request; the body is closed unread, and a
                        // failing URL is logged without stopping the rest of the list.
                        new URL(url).openStream().close();
                        LogUtils.log("AdTracker", "reported " + url);
                    } catch (Exception e) {
                        LogUtils.printError(e);
                    }
                }
            }
        });
    }
}
