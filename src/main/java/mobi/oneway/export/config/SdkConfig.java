package mobi.oneway.export.config;

import android.content.Context;

/**
 * The game id and application context that OnewaySdk.init sets.
 */
public class SdkConfig {

    private static String gameId;
    private static Context context;

    public static void setGameId(String gameId) {
        SdkConfig.gameId = gameId;
    }

    public static void setContext(Context context) {
        SdkConfig.context = context;
    }

}
