// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): the refresh layout as listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshState getState();
}
