/*
 * View contract that takes a list of case status beans for its adapter, plus a status with a color
 * string.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.bean.CaseQueryStatusBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface ICaseQueryStatusActivityView extends IBaseCoreView {

    void setAdapter(List<CaseQueryStatusBean> items);

    void setCaseStatus(String status, String styleColor);
}
