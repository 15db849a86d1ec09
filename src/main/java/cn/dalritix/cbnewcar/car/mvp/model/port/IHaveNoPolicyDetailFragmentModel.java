/*
 * Contract for a paged detail list. setPolicyId is given first, and replies are parsed into
 * DataBean entries by mode. addRefreshData takes either HAVENOPOLICYDETAILMODEL (0) or
 * HAVENOPOLICYDETAILMODEL_FOOT (1).
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.HaveNoPolicyDetailBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IHaveNoPolicyDetailFragmentModel extends IBaseCoreModel {


    int HAVENOPOLICYDETAILMODEL = 0;
    int HAVENOPOLICYDETAILMODEL_FOOT = 1;

    void setPolicyId(String policyId);

    List<HaveNoPolicyDetailBean.ResultBean.DataBean> getHaveNoPolicyDetailBean(String json, int mode);
    void addRefreshData( int mode);

}
