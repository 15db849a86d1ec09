// Stand-in for vlayout (not served by any registry): a single-column section.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class DefaultLayoutHelper extends LayoutHelper {
    public void setDividerHeight(int dividerHeight) {
        mVGap = dividerHeight;
    }
}
