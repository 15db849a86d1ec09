/*
 * Shows a bottom-anchored update popup that spans the full screen width and half its height, built
 * on a caller-supplied layout. The constructor sizes the window, then initView wires the cancel
 * and update texts to the context and shows the popup at once. The context must be an Activity and
 * a View.OnClickListener, or the casts throw ClassCastException.
 */
package cn.dalritix.cbnewcar.car.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;

/**
 * 版本更新弹窗
 */
public class UpdatePopupWindow extends PopupWindow {

    public UpdatePopupWindow(Context context, View parent, ViewGroup layout) {
        super(context);
        setWidthHeigh((Activity) context);
        initView(context, parent, layout);
    }

    private void initView(Context context, View parent, ViewGroup layout) {
        this.setContentView(layout);
        TextView tvVersionSize = (TextView)layout.findViewById(R.id.tv_version_size);
        RecyclerView rvUpdate = (RecyclerView)layout.findViewById(R.id.rv_update);
        TextView  mTvNo= (TextView) layout.findViewById(R.id.tv_no);
        TextView  mTvUpdate= (TextView) layout.findViewById(R.id.tv_upte);
        mTvNo.setOnClickListener((View.OnClickListener) context);
        mTvUpdate.setOnClickListener((View.OnClickListener) context);
        this.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.background_phone));
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is not focusable and outside touches are not delivered, so tapping outside
        // doesn't dismiss it; clicks on the two texts go to the context.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        // Gravity.BOTTOM with zero offsets places the popup against the bottom edge of the window
        // that holds parent.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void setWidthHeigh(Activity context) {
        // 弹框高宽
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screen_width = dm.widthPixels;
        // Example: a screen 1920 pixels tall gives 960. Integer division already truncates, so
        // 1921 also gives 960.
        int screen_height = (int) (dm.heightPixels / 2);
        this.setWidth(screen_width);
        this.setHeight(screen_height);

    }
}
