/*
 * Shows a Toast with the given text and duration; showShort fixes the duration to
 * Toast.LENGTH_SHORT.
 */
package cn.dalritix.cbnewcar.car.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
