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
 * 颜色选择弹框, shown at the bottom from the constructor. The context must be an Activity that
 * implements View.OnClickListener and PopupWindow.OnDismissListener. tv_color_popup_ok is
 * required; img_color_back and img_delete are wired when the layout has them.
 */
public class ColorPopupWindow extends PopupWindow {

    public ColorPopupWindow(Context context, View parent, ViewGroup layout) {
        super(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        layout.findViewById(R.id.tv_color_popup_ok).setOnClickListener((View.OnClickListener) context);
        for (int id : new int[]{R.id.img_color_back, R.id.img_delete}) {
            View view = layout.findViewById(id);
            if (view != null) {
                view.setOnClickListener((View.OnClickListener) context);
            }
        }
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.setOnDismissListener((OnDismissListener) context);
        // The anchor given is inside this popup's own layout and has no window yet, so the
        // activity's window is used instead.
        View anchor = parent.getWindowToken() != null ? parent : ((Activity) context).getWindow().getDecorView();
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
