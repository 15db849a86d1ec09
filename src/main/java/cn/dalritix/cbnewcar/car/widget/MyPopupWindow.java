/*
 * Shows a centered, focusable popup around a caller-supplied layout that holds a delete icon, a
 * send-password text and a buy text. The constructor sizes the window from the screen before
 * building it, and initView shows it at once, so creating the object is enough to display it. The
 * context must be an Activity, a View.OnClickListener for the three controls and an
 * OnDismissListener, or the casts throw ClassCastException.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;

public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(Context context, View parent, ViewGroup layout) {
        super(context);
        // The size is set before initView calls showAtLocation, so the popup opens at this size.
        setWidthHeigh((Activity) context);
        initView(context, parent, layout);
    }

    private void initView(Context context, View parent, ViewGroup layout) {
        ImageView imgDelete = (ImageView) layout.findViewById(R.id.img_delete);
        TextView mtvSendPassword = (TextView) layout.findViewById(R.id.sendpassword);
        TextView mTvBuy = (TextView) layout.findViewById(R.id.tv_buy);
        imgDelete.setOnClickListener((View.OnClickListener) context);
        mtvSendPassword.setOnClickListener((View.OnClickListener) context);
        mTvBuy.setOnClickListener((View.OnClickListener) context);
        this.setContentView(layout);
        this.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.background_phone));
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable lets views inside the popup take input focus together with the soft keyboard
        // set up above.
        this.setFocusable(true);
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        this.setOnDismissListener((OnDismissListener) context);
    }

    private void setWidthHeigh(Activity context) {
        // 弹框高宽
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1080 by 1920 screen gives a popup of 990 by 768 pixels, that is 90 pixels
        // narrower than the screen and 1920 / 2.5 tall.
        int screen_width = dm.widthPixels - 90;
        int screen_height = (int) (dm.heightPixels / 2.5);

        this.setWidth(screen_width);
        this.setHeight(screen_height);
    }
}
