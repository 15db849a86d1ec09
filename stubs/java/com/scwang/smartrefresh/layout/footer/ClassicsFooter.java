// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): the classic footer, a plain view.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
