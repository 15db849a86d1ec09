/*
 * Paints a fixed-size rectangle opaque white as the wheel's background. The size and an
 * anti-aliased paint sit in protected fields so subclasses can reuse them in their own draw.
 */
package cn.dalritix.cbnewcar.car.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import cn.dalritix.cbnewcar.car.widget.WheelView;

/**
 * 滚轮背景: a plain white background, the base of the skins.
 */
public class WheelDrawable extends Drawable {
    protected int mWidth;
    protected int mHeight;
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelDrawable(int width, int height, WheelView.WheelViewStyle style) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void draw(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        // Draws from the origin to the stored size rather than to getBounds(), so the size given
        // at construction decides the painted area.
        canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
