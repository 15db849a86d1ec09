/*
 * Contract for a paged cash-flow list. addRefreshData takes a mode code, getHaveNoRepayMentBean
 * parses a reply into CashFlowsBean entries, and getData returns a CasesBean. Its mode codes are 0
 * and 1.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.HaveNoRepayMentBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IHaveNoRepayMentFragmentModel extends IBaseCoreModel {

    void addRefreshData(int mode);
    List<HaveNoRepayMentBean.ResultBean.CashFlowsBean> getHaveNoRepayMentBean(String data, int mode);
    RepayMentEventBean.ResultBean.CasesBean getData();

    int HAVENOREPAYMENTMODEL = 0;
        //请求数据参数
    int HAVENOREPAYMENTMODEL_foot = 1;


}
