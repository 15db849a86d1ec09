/*
 * Draws the wheel background through the parent class, then paints a filled band over the middle
 * row.
 */
package cn.dalritix.cbnewcar.car.graphics;

import android.graphics.Canvas;
import android.graphics.Color;

import cn.dalritix.cbnewcar.car.widget.WheelView;

/**
 * Common 皮肤: the background with a grey band behind the middle (selected) row.
 */
public class CommonDrawable extends WheelDrawable {
    private int mWheelSize;
    private int mItemH;

    public CommonDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        super(width, height, style);
        mWheelSize = wheelSize;
        mItemH = itemH;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        mPaint.setColor(Color.parseColor("#FFEEEEEE"));
        // The band covers row wheelSize / 2 using integer division: wheelSize 5 with itemH 40
        // spans y 80 to 120, the third row, and an even size such as 4 also gives row 2.
        canvas.drawRect(0, mItemH * (mWheelSize / 2), mWidth, mItemH * (mWheelSize / 2 + 1), mPaint);
    }
}
