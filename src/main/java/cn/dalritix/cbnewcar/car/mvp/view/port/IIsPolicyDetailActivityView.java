/*
 * View contract that is filled from one policy detail result bean and returns a string from
 * needPayFinal.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.bean.IsPolicyDetailBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IIsPolicyDetailActivityView extends IBaseCoreView {
    void setInitData(IsPolicyDetailBean.ResultBean resultBeans);
    String needPayFinal();
}
