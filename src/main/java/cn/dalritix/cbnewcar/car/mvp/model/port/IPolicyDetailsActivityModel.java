/*
 * Model contract for policy details: parses one JSON response into a PolicyDetailsBean, next to
 * the single code POLICYDETAILS 0.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.PolicyDetailsBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface IPolicyDetailsActivityModel extends IBaseCoreModel {
    int POLICYDETAILS=0;
    PolicyDetailsBean getData(String josn, int method);
}
