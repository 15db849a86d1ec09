/*
 * Passes info messages to android.util.Log only while DebugConfig.isDebug() is true, reading the
 * flag anew on each call.
 */
package com.dalrerix.utilslibrary.system;

import com.dalrerix.utilslibrary.other.DebugConfig;

/**
 * Logs only in debug builds.
 */
public class Log {
    public static void i(String tag, String msg) {
        if (DebugConfig.isDebug()) {
            android.util.Log.i(tag, msg);
        }
    }
}
