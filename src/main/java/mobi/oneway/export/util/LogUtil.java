package mobi.oneway.export.util;

import android.util.Log;

/**
 * The SDK's log: messages reach the Android log only in debug mode.
 */
public class LogUtil {

    private static volatile boolean debug;

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d("OnewaySdk", msg);
        }
    }

}
