/*
 * View contract for a refreshable plan list. Callers can add plan items or a no-data item, clear
 * the adapter, notify changes and signal vlayout completion.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.bean.ChooseRepaymentPlanBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface IChooseRepaymentPlanActivityView extends IBaseCoreView{
    void addChooseRepaymentPlanItem(List<ChooseRepaymentPlanBean.ResultBean> beans);

    void addChooseRepaymentPlanNodataItem();

    void vlayoutCompelte();

    void startRefresh();

    void finishRefresh();

    void clearAdapter();

    void notifyDataSetChanged();
}
