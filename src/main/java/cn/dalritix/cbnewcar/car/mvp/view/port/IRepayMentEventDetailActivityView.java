/*
 * View contract through which a presenter installs a pager adapter and then selects which page
 * position is shown.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.support.v4.view.PagerAdapter;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IRepayMentEventDetailActivityView extends IBaseCoreView {
    public void setCurrentItem(int position);
    public void setAdapter(PagerAdapter adapter);
}
