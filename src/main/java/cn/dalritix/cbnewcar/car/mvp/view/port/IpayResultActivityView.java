/*
 * View contract letting a presenter add a list of banner result items to the screen.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface IpayResultActivityView extends IBaseCoreView {
    void addBannerItem(List<BannerBean.ResultBean> items);
}
