// Stand-in for the game platform's trace switch: it keeps the mode it is given.
package com.ledong.lib.leto.trace;

public class LetoTrace {

    static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
