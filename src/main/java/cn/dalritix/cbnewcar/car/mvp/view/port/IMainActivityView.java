/*
 * View contract for a paged screen: callers set its PagerAdapter and select a page by index.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.support.v4.view.PagerAdapter;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IMainActivityView extends IBaseCoreView {
    void setAdapter(PagerAdapter pagerAdapter);

    void setCurrentItem(int i);
}
