/*
 * Mirrors IHaveNoRepayMentFragmentModel and parses into the same HaveNoRepayMentBean cash-flow
 * type, but its two mode codes are 1 and 2 rather than 0 and 1.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.HaveNoRepayMentBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IHaveRepayMentFragmentModel extends IBaseCoreModel {

    void addRefreshData(int mode);
    List<HaveNoRepayMentBean.ResultBean.CashFlowsBean> getHaveRepayMentBean(String data, int mode);
    RepayMentEventBean.ResultBean.CasesBean getData();

    int HAVEREPAYMENTFRAGMENTMODEL = 1;
        //请求数据参数
    int HAVEREPAYMENTFRAGMENTMODELREFRESH = 2;


}
