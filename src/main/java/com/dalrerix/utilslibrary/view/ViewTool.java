/*
 * Text helpers for views: viewGetText turns a TextView into trimmed, non-null text, and the
 * TextView form of isEmpty tests that text, so a view holding only spaces counts as empty.
 */
package com.dalrerix.utilslibrary.view;

import android.text.TextUtils;
import android.widget.TextView;

public class ViewTool {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(TextView view) {
        return isEmpty(viewGetText(view));
    }

    /**
     * The view's text, trimmed; never null.
     */
    public static String viewGetText(TextView view) {
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }
}
