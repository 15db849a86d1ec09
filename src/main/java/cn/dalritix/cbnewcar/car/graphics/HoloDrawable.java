/*
 * Draws the wheel background through the parent class, then draws two lines around the middle row.
 */
package cn.dalritix.cbnewcar.car.graphics;

import android.graphics.Canvas;
import android.graphics.Color;

import cn.dalritix.cbnewcar.car.widget.WheelView;

/**
 * Holo 皮肤: the background with a line above and below the middle (selected) row.
 */
public class HoloDrawable extends WheelDrawable {
    private int mWheelSize;
    private int mItemH;

    public HoloDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        super(width, height, style);
        mWheelSize = wheelSize;
        mItemH = itemH;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        mPaint.setColor(Color.parseColor("#FFCCCCCC"));
        // The color and stroke width stay set on mPaint after draw returns.
        mPaint.setStrokeWidth(2);
        // With wheelSize 5 and itemH 40, top is 2 * 40 = 80, so the lines fall at y 80 and 120.
        int top = mItemH * (mWheelSize / 2);
        canvas.drawLine(0, top, mWidth, top, mPaint);
        canvas.drawLine(0, top + mItemH, mWidth, top + mItemH, mPaint);
    }
}
