package cn.dalritix.cbnewcar.car.util;

import android.app.Application;

/**
 * Holds the Application for the utils that need a Context (SPUtils, ToastUtils).
 */
public class Utils {
    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
