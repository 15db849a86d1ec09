package cn.dalritix.cbnewcar.car.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板: strokes are drawn in black on a white bitmap the size of the view. When a stroke
 * ends, the callback gets a copy of the whole signature so far.
 */
public class SignatureView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private ISignatureCallBack mCallBack;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setSignatureCallBack(ISignatureCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Wipes the pad; the callback is not told.
     */
    public void clear() {
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.WHITE);
        }
        mPath.reset();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mBitmap.eraseColor(Color.WHITE);
            mCanvas = new Canvas(mBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not laid out yet: nothing to draw on.
        if (mBitmap == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(event.getX(), event.getY());
                mCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                if (mCallBack != null) {
                    mCallBack.onSignature(mBitmap.copy(Bitmap.Config.ARGB_8888, false));
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    public interface ISignatureCallBack {
        /**
         * Called after each stroke with a copy of the signature drawn so far.
         */
        void onSignature(Bitmap bitmap);
    }
}
