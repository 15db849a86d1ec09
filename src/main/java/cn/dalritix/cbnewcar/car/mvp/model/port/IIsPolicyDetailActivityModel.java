/*
 * setProdBillId stores the id passed in when the screen opens, and replies are then parsed either
 * into a detail ResultBean or into a pay-detail bean. ISPOLICYDETAIL (0) and POLICYDETAIL (1) are
 * the mode codes.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.IsPolicyDetailBean;
import cn.dalritix.cbnewcar.car.bean.IsPolicyDetailPayBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface IIsPolicyDetailActivityModel extends IBaseCoreModel {
    int ISPOLICYDETAIL = 0;
    int POLICYDETAIL = 1;
    /**
     * 设置  进入此页面的携带参数;
     */
    void setProdBillId(String prodBillId);

    /**
     * getIsPolicyDetail;
     */
    IsPolicyDetailBean.ResultBean getIsPolicyDetail(String json, int mode);

    IsPolicyDetailPayBean getIsPolicyPayDetail(String str, int is_policy_detail_pay);

}
