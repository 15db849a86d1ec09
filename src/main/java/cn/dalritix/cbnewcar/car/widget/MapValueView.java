/*
 * Builds a vertical list of label and value rows from strings. Each row is a RelativeLayout with
 * the label pinned left and the value pinned right, and thin grey lines separate the rows. The
 * constructor sets the default label color and calls ScreenUtils.init, which runs before any dp2px
 * sizing in setStringListData. When the pay flag is set, the first row also gets an orange pay
 * link with an arrow icon. The value then sits left of that link, and clicking the row calls the
 * listener held in mOnPayClicklistener.
 */
package cn.dalritix.cbnewcar.car.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.OnPayClickListener;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.util.ScreenUtils;

import java.util.List;

public class MapValueView extends LinearLayout {

    private Context mContext;
    /**
     * Label color as a packed ARGB int. It is read as each row is built, so a later change only
     * affects rows added afterward.
     */
    private int leftTextColor;
    /**
     * Read at click time rather than when rows are built, so it may be set before or after
     * setStringListData; while it is null, a click on the pay row does nothing.
     */
    private OnPayClickListener mOnPayClicklistener;

    public MapValueView(Context context) {
        this(context, null);
    }

    public MapValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setLeftTextColor("#A3A3A3");
        this.setOrientation(LinearLayout.VERTICAL);
        ScreenUtils.init(context);
    }

    public void setOnPayClicklistener(OnPayClickListener onPayClicklistener) {
        mOnPayClicklistener = onPayClicklistener;
    }

    public void setLeftTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // hex value without the leading '#'.
        leftTextColor = Color.parseColor(color);
    }

    // 每条数据格式为 "左侧文本:右侧文本"
    public void setStringListData(List<String> datas, boolean isPay) {
        // Rows are appended after any existing children and nothing is removed first, so a second
        // call shows both lists. An empty list adds nothing. For three items the children are row,
        // line, row, line, row.
        for (int i = 0; i < datas.size(); i++) {
            String data = datas.get(i);
            // An item with no colon gives one element, so lrData[1] throws. Only the first colon
            // splits, so "时间:12:30" shows "12:30" and "a:" shows an empty value.
            String[] lrData = data.split(":", 2);
            String left = lrData[0].toString();
            String right = lrData[1].toString();
            RelativeLayout rowLayout = new RelativeLayout(this.mContext);

            //设置左侧文本
            TextView leftTv = new TextView(this.mContext);
            leftTv.setTextSize(12);
            leftTv.setTextColor(leftTextColor);
            leftTv.setText(left);
            //设置文本显示位置
            RelativeLayout.LayoutParams leftParms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            leftParms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            leftTv.setLayoutParams(leftParms);

            //将文本控件置入容器
            rowLayout.addView(leftTv);

            TextView payTv = new TextView(this.mContext);

            // Only the first item can carry the pay link, and only when isPay is true; otherwise
            // payTv is created but never added to the row.
            if (isPay && i == 0) {
                payTv.setTextSize(12);
                payTv.setTextColor(Color.parseColor("#FF7900"));
                payTv.setText("去支付");
                // The id lets the value's LEFT_OF rule below find this sibling; it only has to be
                // unique within this row's RelativeLayout.
                payTv.setId(1);
                Drawable nav_up = getResources().getDrawable(R.drawable.icon_right_cheng);
                /// 这一步必须要做,否则不会显示.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                payTv.setCompoundDrawables(null, null, nav_up, null);
                //文本内容与图标间距
                payTv.setCompoundDrawablePadding(ScreenUtils.dp2px(5));

                //设置文本显示位置
                RelativeLayout.LayoutParams payParms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                payParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                payParms.rightMargin = ScreenUtils.dp2px(33);
                payTv.setLayoutParams(payParms);

                rowLayout.addView(payTv);
            }

            //设置右侧文本
            TextView rightTv = new TextView(this.mContext);
            rightTv.setTextSize(12);
            rightTv.setTextColor(Color.parseColor("#373737"));
            rightTv.setText(right);
            //设置文本显示位置
            RelativeLayout.LayoutParams rightParms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With the pay link, the value ends 15dp left of it and the link holds the 33dp right
            // margin. Without it, the value itself takes the 33dp margin, so the rightmost element
            // of every row keeps the same inset.
            if (isPay && i == 0) {
                rightParms.addRule(RelativeLayout.LEFT_OF, payTv.getId());
                rightParms.rightMargin = ScreenUtils.dp2px(15);
            } else {
                rightParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rightParms.rightMargin = ScreenUtils.dp2px(33);
            }
            rightTv.setLayoutParams(rightParms);
            //将文本控件置入容器
            rowLayout.addView(rightTv);

            LinearLayout.LayoutParams laveLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each row gets 15dp of space above and below, and the dividers sit between these
            // margins.
            laveLineParams.bottomMargin = ScreenUtils.dp2px(15);
            laveLineParams.topMargin = ScreenUtils.dp2px(15);
            rowLayout.setLayoutParams(laveLineParams);
            this.addView(rowLayout);

            // 除最后一行外添加分割线
            if (i != datas.size() - 1) {
                View view = new View(this.mContext);
                view.setBackgroundColor(Color.parseColor("#EBEBEB"));
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(0.5f));
                view.setLayoutParams(viewParams);
                this.addView(view);
            }

            if (isPay && i == 0) {
                // The listener covers the whole first row, not only the pay text.
                rowLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 支付
                        if (mOnPayClicklistener != null) {
                            mOnPayClicklistener.payClick();
                        }
                    }
                });

            }
        }
    }
}
