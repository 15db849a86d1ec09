/*
 * View contract for a refreshable list fragment that receives its HaveRepayMentAdapter from
 * callers.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.adapter.HaveRepayMentAdapter;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IHaveRepayMentFragmentView extends IBaseCoreView {
    void startRefresh();

    void finishRefresh();

    void setAdapter(HaveRepayMentAdapter adapter);
}
