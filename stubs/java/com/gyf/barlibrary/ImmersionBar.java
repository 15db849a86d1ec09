// Stand-in for the ImmersionBar status-bar library (not served by any registry): colours the navigation bar and
// sets full-screen layout on the window of the activity it was made for.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class ImmersionBar {
    private final Activity mActivity;
    private int mNavigationBarColor = -1;
    private boolean mFullScreen;
    private boolean mDarkFont;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        mNavigationBarColor = colorRes;
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    /**
     * Here the alpha argument is ignored; in ImmersionBar it sets how dark the status bar is made
     * on devices that cannot show dark status-bar text.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        mDarkFont = darkFont;
        return this;
    }

    public void init() {
        if (mActivity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        if (mNavigationBarColor != -1) {
            mActivity.getWindow().setNavigationBarColor(ContextCompat.getColor(mActivity, mNavigationBarColor));
        }
        int flags = mFullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION : 0;
        if (mDarkFont && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        mActivity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
