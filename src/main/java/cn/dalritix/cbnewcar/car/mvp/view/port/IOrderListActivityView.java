/*
 * View contract for a refreshable list whose OrderListAdapter is supplied by callers.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.adapter.OrderListAdapter;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IOrderListActivityView extends IBaseCoreView {
    void startRefresh();

    void finishRefresh();

    void setAdapter(OrderListAdapter adapter);
}
