package cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 自定义Logo的图标和文字
 */
public class CustomerLogo
{
    //图标
    public Bitmap logo;
    //文字
    public String label;
    //点击监听器
    public View.OnClickListener listener;

}
