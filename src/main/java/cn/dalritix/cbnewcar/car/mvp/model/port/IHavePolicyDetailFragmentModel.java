/*
 * Same shape as the no-policy detail contract, with its own HavePolicyDetailBean entries.
 * setPolicyId comes first, and the mode codes are 0 and 1.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.HavePolicyDetailBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IHavePolicyDetailFragmentModel extends IBaseCoreModel {


    int HAVEPOLICYDETAILMODEL = 0;
    int HAVEPOLICYDETAILMODEL_FOOT = 1;

    void setPolicyId(String policyId);

    List<HavePolicyDetailBean.ResultBean.DataBean> getHavePolicyDetailBean(String json, int mode);
    void addRefreshData( int mode);

}
