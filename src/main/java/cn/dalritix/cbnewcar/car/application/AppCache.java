/*
 * Static holder for the app cache directory, filled by init and created with mkdirs if needed;
 * getCacheDir returns null until init has run.
 */
package cn.dalritix.cbnewcar.car.application;

import android.app.Application;

import java.io.File;

/**
 * The app's cache folder, made at start.
 */
public class AppCache {
    private static File sCacheDir;

    public static void init(Application application) {
        sCacheDir = application.getCacheDir();
        sCacheDir.mkdirs();
    }

    public static File getCacheDir() {
        return sCacheDir;
    }
}
