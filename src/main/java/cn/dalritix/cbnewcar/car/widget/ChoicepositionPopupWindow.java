package cn.dalritix.cbnewcar.car.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.dalritix.cbnewcar.R;

/**
 * 地区选择弹框, shown at the bottom from the constructor. The context must be an Activity that
 * implements View.OnClickListener (img_back, tv_popup_ok) and PopupWindow.OnDismissListener.
 */
public class ChoicepositionPopupWindow extends PopupWindow {

    public ChoicepositionPopupWindow(Context context, View parent, ViewGroup layout) {
        super(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        layout.findViewById(R.id.img_back).setOnClickListener((View.OnClickListener) context);
        layout.findViewById(R.id.tv_popup_ok).setOnClickListener((View.OnClickListener) context);
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.setOnDismissListener((OnDismissListener) context);
        // The anchor given is inside this popup's own layout and has no window yet, so the
        // activity's window is used instead.
        View anchor = parent.getWindowToken() != null ? parent : ((Activity) context).getWindow().getDecorView();
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
