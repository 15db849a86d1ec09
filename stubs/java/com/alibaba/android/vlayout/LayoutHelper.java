// Stand-in for vlayout (not served by any registry): how one section is laid out (columns, margins, padding,
// gaps, background), read by DelegateAdapter.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    protected final int[] mMargin = new int[4];
    protected final int[] mPadding = new int[4];
    protected int mBgColor;
    protected int mHGap;
    protected int mVGap;
    protected int mSpanCount = 1;
    protected boolean mAutoExpand;

    public void setMargin(int left, int top, int right, int bottom) {
        mMargin[0] = left;
        mMargin[1] = top;
        mMargin[2] = right;
        mMargin[3] = bottom;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }
}
