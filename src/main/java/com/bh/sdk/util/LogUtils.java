/*
 * Thin wrappers over android.util.Log: debug messages under the caller's tag, errors under the
 * fixed tag BhSdk.
 */
package com.bh.sdk.util;

import android.util.Log;

/**
 * The SDK's log.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void printError(Throwable error) {
        Log.e("BhSdk", error.toString(), error);
    }
}
