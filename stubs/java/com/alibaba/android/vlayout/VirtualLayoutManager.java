// Stand-in for vlayout (not served by any registry): a vertical grid layout manager whose spans and item
// spacing the DelegateAdapter sets from each section's LayoutHelper.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {
    public VirtualLayoutManager(Context context) {
        super(context, 1);
    }
}
