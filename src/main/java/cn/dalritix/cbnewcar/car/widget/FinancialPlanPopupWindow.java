package cn.dalritix.cbnewcar.car.widget;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.dalritix.cbnewcar.R;

/**
 * 验证码弹框, shown centred from the constructor. The caller wires the layout's views itself.
 */
public class FinancialPlanPopupWindow extends PopupWindow {

    public FinancialPlanPopupWindow(Activity context, View parent, ViewGroup layout) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.setWidth(dm.widthPixels - 90);
        this.setHeight((int) (dm.heightPixels / 2.5));
        this.setContentView(layout);
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_phone));
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable, so the code boxes in the layout get the keyboard.
        this.setFocusable(true);
        // The anchor given is inside this popup's own layout and has no window yet, so the
        // activity's window is used instead.
        View anchor = parent.getWindowToken() != null ? parent : context.getWindow().getDecorView();
        this.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
