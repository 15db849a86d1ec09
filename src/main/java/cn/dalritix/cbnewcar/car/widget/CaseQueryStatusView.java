package cn.dalritix.cbnewcar.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One node of the status timeline: a dot with the line through it. The current status has a
 * larger orange dot and no line above; the last row has no line below.
 */
public class CaseQueryStatusView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isCurrent;
    private boolean isLast;

    public CaseQueryStatusView(Context context) {
        this(context, null);
    }

    public CaseQueryStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCurrentStatus() {
        isCurrent = true;
        invalidate();
    }

    public void setLastPosition() {
        isLast = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#FFDDDDDD"));
        if (!isCurrent) {
            canvas.drawLine(x, 0, x, y, mPaint);
        }
        if (!isLast) {
            canvas.drawLine(x, y, x, getHeight(), mPaint);
        }
        mPaint.setColor(Color.parseColor(isCurrent ? "#FFFF7900" : "#FFCCCCCC"));
        canvas.drawCircle(x, y, (isCurrent ? 6 : 4) * density, mPaint);
    }
}
