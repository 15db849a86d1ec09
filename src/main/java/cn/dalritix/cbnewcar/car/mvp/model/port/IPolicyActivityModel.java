/*
 * Model contract for the policy list: parses policy JSON per method code and starts refresh loads
 * by code, with three distinct codes 0 to 2.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.PolicyBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IPolicyActivityModel extends IBaseCoreModel {
    void addRefreshData(int method);
    List<PolicyBean.ResultBean.DataBean> getPolicyBean(String josn,int method);
    int POLICYHEAD = 0;
    int POLICYFOOT= 1;
    int POLICYDATA = 2;
}
