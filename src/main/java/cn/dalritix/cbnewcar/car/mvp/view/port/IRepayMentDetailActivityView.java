/*
 * View contract letting a presenter read a final-payment value and set a type string.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IRepayMentDetailActivityView extends IBaseCoreView {
    public String needPayFinal();
    public void setType(String type);
}
