/*
 * Shows a centered photo-choice popup built from a caller-supplied layout with delete, camera and
 * gallery rows. The constructor sizes the window from the screen, then initView wires the three
 * rows and displays the popup immediately. The context is cast to Activity, View.OnClickListener
 * and OnDismissListener, so it must be all three or a ClassCastException is thrown.
 */
package cn.dalritix.cbnewcar.car.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.dalritix.cbnewcar.R;

/**
 * 照相、选择照片
 */
public class PickPhotoPopupWindow extends PopupWindow {

    public PickPhotoPopupWindow(Context context, View parent, ViewGroup layout) {
        super(context);
        setWidthHeigh((Activity) context);
        initView(context, parent, layout);
    }

    private void initView(Context context, View parent, ViewGroup layout) {
        this.setContentView(layout);
        LinearLayout linearLayoutImageDelete = (LinearLayout) layout.findViewById(R.id.linearLayoutdetele);
        LinearLayout linearLayoutcamera = (LinearLayout) layout.findViewById(R.id.linearLayoutcamera);
        LinearLayout linearLayoutphoto = (LinearLayout) layout.findViewById(R.id.linearLayoutphoto);
        linearLayoutImageDelete.setOnClickListener((View.OnClickListener) context);
        linearLayoutcamera.setOnClickListener((View.OnClickListener) context);
        linearLayoutphoto.setOnClickListener((View.OnClickListener) context);
        this.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.background_phone));
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is neither focusable nor outside-touchable, so touches outside it don't
        // dismiss it. Unlike MyPopupWindow, it does not take key focus.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        this.setOnDismissListener((OnDismissListener) context);
    }

    private void setWidthHeigh(Activity context) {
        // 弹框高宽
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1080 by 1920 screen gives 720 by 548 pixels, because 1920 / 3.5 = 548.57 is
        // truncated.
        int screen_width = (int) (dm.widthPixels / 1.5);
        int screen_height = (int) (dm.heightPixels / 3.5);

        this.setWidth(screen_width);
        this.setHeight(screen_height);

    }
}
