package cn.dalritix.cbnewcar.car.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    private static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp to pixels, rounded; before init the system display density is used.
     */
    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
