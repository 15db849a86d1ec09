/*
 * Draws one filled, anti-aliased circle centred in the view, in a colour given as a string.
 */
package cn.dalritix.cbnewcar.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round colour dot for the car colour.
 */
public class ColorPointView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPointView(Context context) {
        this(context, null);
    }

    public ColorPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Transparent until setColor is called, so nothing shows at first.
        mPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Takes a "#rrggbb" value; null draws no dot.
     */
    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so only null
        // is tolerated.
        mPaint.setColor(color == null ? Color.TRANSPARENT : Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the shorter side, so a 40 by 24 view gets radius 12 at (20, 12).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
    }
}
