package mobi.oneway.export.debug;

/**
 * The debug mode, set through the TaskPool by OnewaySdk.setDebugMode.
 */
public class DebugConfig {

    private static volatile boolean debugMode;

    public static void setDebugMode(boolean debugMode) {
        DebugConfig.debugMode = debugMode;
    }

}
