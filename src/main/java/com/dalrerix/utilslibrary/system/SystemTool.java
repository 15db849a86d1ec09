/*
 * Reads two version strings: the app's versionName, asked of the package manager for the context's
 * own package, and the OS release from Build.VERSION. Each call looks the value up again, with
 * nothing cached.
 */
package com.dalrerix.utilslibrary.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class SystemTool {
    /**
     * The app's versionName, "" when unknown.
     */
    public static String getAPKVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
