/*
 * Static shortcuts that read dimensions, colours, drawables, strings and string arrays through the
 * context held by DelegateApplication. Every method therefore needs DelegateApplication.init to
 * have run first, because before that the context is null and the lookups cannot succeed.
 */
package com.dalrerix.utilslibrary.system;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

/**
 * 类描述：资源工具类
 *
 */
public class ResUtil {

    public static Resources getResources() {
        return DelegateApplication .getContext().getResources();
    }

    public static float getDimension(@DimenRes int id) {
        return getResources().getDimension(id);
    }

    /**
     * ContextCompat resolves the colour against the context's theme on newer platforms and falls
     * back to the older Resources call on earlier ones.
     */
    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(DelegateApplication .getContext(), resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(DelegateApplication .getContext(), resId);
    }

    public static String getString(@StringRes int resId) {
        return DelegateApplication .getContext().getResources().getString(resId);
    }

    public static String[] getStringArray(@ArrayRes int id) {
        return DelegateApplication .getContext().getResources().getStringArray(id);
    }

}
