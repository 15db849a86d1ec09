/*
 * Watches every global layout of the content view's first child and sets that child's height to
 * the bottom edge of the window's visible frame whenever the edge moves.
 * checkDeviceHasNavigationBar lets callers decide whether to install it.
 */
package cn.dalritix.cbnewcar.car.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Devices with an on-screen navigation bar: keeps the content view as high as the visible frame,
 * so the bar does not cover the bottom of the page.
 */
public class AndroidWorkaround {

    private View mChildOfContent;
    private int usableHeightPrevious;

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // The id is 0 when the platform has no such resource, which reads as no navigation bar.
        return id > 0 && rs.getBoolean(id);
    }

    public static void assistActivity(View content) {
        // No reference is kept; the registered layout listener keeps the instance alive.
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        // content must be a ViewGroup with at least one child.
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // requestLayout fires another global layout, and the unchanged height then fails this
        // test, which ends the cycle. The previous value starts at 0, so the first positive bottom
        // is always applied.
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
            mChildOfContent.getLayoutParams().height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
