package cn.dalritix.cbnewcar.car.util;

import android.app.Application;

/**
 * The running Application, kept once at start.
 */
public class App {
    private static Application sApplication;

    public static void initApplication(Application application) {
        sApplication = application;
    }
}
