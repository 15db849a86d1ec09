/*
 * View contract that is filled from a single PolicyDetailsBean passed to setInitData.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.bean.PolicyDetailsBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IPolicyDetailsActivityView extends IBaseCoreView {
    void setInitData(PolicyDetailsBean resultBeans);
}
