/*
 * View contract letting a presenter report a car count to the screen.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface ITotalChoiceActivityView extends IBaseCoreView {
    public void setCarSize(int carSize);
}
