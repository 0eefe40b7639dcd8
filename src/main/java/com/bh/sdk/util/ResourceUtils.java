package com.bh.sdk.util;

import android.content.Context;

/**
 * The app's resources by name, as the SDK has no R of its own.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
