/*
 * View contract for a refreshable list fragment that receives its HaveNoPolicyDetailAdapter from
 * callers.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.adapter.HaveNoPolicyDetailAdapter;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IHaveNoPolicyDetailFragmentView extends IBaseCoreView {
    void startRefresh();

    void finishRefresh();

    void setAdapter(HaveNoPolicyDetailAdapter adapter);
}
