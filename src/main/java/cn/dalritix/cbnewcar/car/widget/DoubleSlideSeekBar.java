package cn.dalritix.cbnewcar.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.dalritix.cbnewcar.car.bean.CarAgeBean;
import cn.dalritix.cbnewcar.car.bean.RuleBean;

import java.util.List;

/**
 * 双向滑动条: two thumbs on a 0..14 scale, where 14 means 不限 (no upper limit). Dragging a thumb
 * reports the range through onRange when the finger lifts.
 */
public class DoubleSlideSeekBar extends View {
    private static final int MAX = 14;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onRangeListener mOnRangeListener;
    private int mSmall = 0;
    private int mBig = MAX;
    // The thumb being dragged: true for the small one.
    private boolean isDragSmall;

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRangeListener(onRangeListener listener) {
        this.mOnRangeListener = listener;
    }

    /**
     * Presets the thumbs from the passed-in car-age condition and reports it through initRange.
     */
    public void setSlideValue(List<CarAgeBean> values) {
        if (values != null && !values.isEmpty()) {
            String[] range = toRange(values.get(0).getValue(), values.get(0).getType(),
                    values.get(values.size() - 1).getValue(), values.size());
            preset(range[0], range[1]);
        }
    }

    /**
     * Presets the thumbs from the passed-in mileage condition (万公里) and reports it through
     * initRange.
     */
    public void setSlideRuleValue(List<RuleBean> values) {
        if (values != null && !values.isEmpty()) {
            String[] range = toRange(values.get(0).getValue(), values.get(0).getType(),
                    values.get(values.size() - 1).getValue(), values.size());
            preset(range[0], range[1]);
        }
    }

    // One "min…" value gives value..14, one "max…" value gives 0..value, two values a range.
    private String[] toRange(String first, String type, String last, int size) {
        if (size >= 2) {
            return new String[]{first, last};
        }
        return type.startsWith("min") ? new String[]{first, String.valueOf(MAX)} : new String[]{"0", first};
    }

    private void preset(String small, String big) {
        set(Integer.parseInt(small), Integer.parseInt(big));
        if (mOnRangeListener != null) {
            mOnRangeListener.initRange(String.valueOf(mSmall), String.valueOf(mBig), this);
        }
    }

    /**
     * Puts the thumbs back to 0..14 without reporting.
     */
    public void reset() {
        set(0, MAX);
    }

    /**
     * Moves the thumbs as a user drag would and reports the range through onRange.
     */
    public void setRange(int small, int big) {
        set(small, big);
        if (mOnRangeListener != null) {
            mOnRangeListener.onRange(String.valueOf(mSmall), String.valueOf(mBig), this);
        }
    }

    private void set(int small, int big) {
        mSmall = Math.max(0, Math.min(small, MAX));
        mBig = Math.max(mSmall, Math.min(big, MAX));
        invalidate();
    }

    private float radius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float xOf(int value) {
        return radius() + (getWidth() - 2 * radius()) * value / MAX;
    }

    private int valueAt(float x) {
        float width = getWidth() - 2 * radius();
        return width <= 0 ? 0 : Math.round((x - radius()) * MAX / width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                isDragSmall = Math.abs(value - mSmall) < Math.abs(value - mBig) || (value <= mSmall);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragSmall) {
                    set(Math.min(value, mBig), mBig);
                } else {
                    set(mSmall, Math.max(value, mSmall));
                }
                break;
            case MotionEvent.ACTION_UP:
                setRange(isDragSmall ? Math.min(value, mBig) : mSmall, isDragSmall ? mBig : Math.max(value, mSmall));
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Track in the lower part, values above the thumbs.
        float y = getHeight() * 0.65f;
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#FFDDDDDD"));
        canvas.drawLine(xOf(0), y, xOf(MAX), y, mPaint);
        mPaint.setColor(Color.parseColor("#FFFF7900"));
        canvas.drawLine(xOf(mSmall), y, xOf(mBig), y, mPaint);
        canvas.drawCircle(xOf(mSmall), y, radius(), mPaint);
        canvas.drawCircle(xOf(mBig), y, radius(), mPaint);
        mPaint.setColor(Color.parseColor("#FF333333"));
        canvas.drawText(String.valueOf(mSmall), xOf(mSmall), getHeight() * 0.3f, mPaint);
        canvas.drawText(mBig == MAX ? "不限" : String.valueOf(mBig), xOf(mBig), getHeight() * 0.3f, mPaint);
    }

    public interface onRangeListener {
        /**
         * A range the user chose.
         */
        void onRange(String small, String big, View v);

        /**
         * A preset range from setSlideValue / setSlideRuleValue.
         */
        void initRange(String small, String big, View v);
    }
}
