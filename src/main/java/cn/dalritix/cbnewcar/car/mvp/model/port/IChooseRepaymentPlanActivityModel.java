/*
 * Contract for a repayment-plan model. The down payment and policy id from the earlier screen are
 * set first, and replies are then parsed into plan lists under one of the mode codes 0 to 2.
 * noData checks a parsed list, and getChooseRepaymentPlanid takes a chosen id and returns nothing.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.ChooseRepaymentPlanBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IChooseRepaymentPlanActivityModel extends IBaseCoreModel {
    int CHOOSEREPAYMENTPLAN = 0;
    int      CONFIRMFINANCIALREPAYMENTSCHEME=1;
    int             CHOOSEREPAYMENTPLANFOOT=2;
    /**
     * 设置前面传过来的首付款
     *
     * @param capitals
     */
    void setCapital(int capitals);

    /**
     * 设置前面传过来的还款方案id
     */
    void setPolicyId(String policyId);

    /**
     * 赋值
     *
     * @param d
     */
    List<ChooseRepaymentPlanBean.ResultBean> getChooseRepaymentPlanBean(String d, int mode);

    void getChooseRepaymentPlanid(String id);

    boolean noData(List<ChooseRepaymentPlanBean.ResultBean> plan_maturity);
}
