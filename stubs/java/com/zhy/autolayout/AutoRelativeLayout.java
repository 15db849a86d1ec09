// Stand-in for autolayout (not served by any registry): a plain RelativeLayout (no scaling to a design size).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
