/*
 * Model contract for the pay result screen: parses banner JSON into result beans and reports
 * emptiness through isEmpty.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IpayResultActivityModel extends IBaseCoreModel {
    int BANNER=1;
    List<BannerBean.ResultBean> addBannerData(String josn, int method);
    boolean isEmpty();

}
