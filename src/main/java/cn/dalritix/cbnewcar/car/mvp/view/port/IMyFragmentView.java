/*
 * View contract that takes a user head string, banner results, a go-buy label, a car title, status
 * and color, and an int car visibility. It also takes refresh and vlayout completion signals.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface IMyFragmentView extends IBaseCoreView {
    void startRefresh();

    void finishRefresh();
    void vlayoutCompelte();
    void userHead(String userHead);

    void addMyFragmentBannerItem(List<BannerBean.ResultBean> images);

    void setGoBuyText(String string);

    void isVisibleCar(int visible);

    void setCarData(String title, String status, String statusText);
    void setCarColor(String color);
}
