/*
 * View contract for a refreshable list whose PolicyAdapter is supplied by callers.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.adapter.PolicyAdapter;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IPolicyActivityView extends IBaseCoreView {
    void startRefresh();

    void finishRefresh();

    void setAdapter(PolicyAdapter adapter);
}
