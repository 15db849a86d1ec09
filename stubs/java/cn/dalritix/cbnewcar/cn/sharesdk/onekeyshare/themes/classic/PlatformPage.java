// Stand-in for ShareSDK's OnekeyShare share sheet (not served by any registry; the app names it under its own
// package): the platform choice page; it keeps the orientation its subclass asks for and builds the subclass's
// adapter on onCreate().
package cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic;

import android.content.pm.ActivityInfo;

import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

public abstract class PlatformPage {
    protected final OnekeyShareThemeImpl impl;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private PlatformPageAdapter adapter;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public void onCreate() {
        adapter = newAdapter(new ArrayList<Object>());
    }

    protected void requestSensorLandscapeOrientation() {
        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    protected void requestSensorPortraitOrientation() {
        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);
}
