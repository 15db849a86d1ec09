// Stand-in for vlayout (not served by any registry): a section laid out in spanCount columns.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {
    /** itemCount is taken from the section's adapter, as vlayout does once the helper is bound. */
    public GridLayoutHelper(int spanCount, int itemCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    /** Items of an incomplete last row share the whole row. */
    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }

    public void setGap(int gap) {
        mHGap = gap;
        mVGap = gap;
    }
}
