/*
 * Holds one process-wide debug flag, false until setDebug changes it.
 */
package com.dalrerix.utilslibrary.other;

public class DebugConfig {
    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
