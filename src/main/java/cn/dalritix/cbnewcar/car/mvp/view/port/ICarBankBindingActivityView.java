/*
 * View contract that receives bank binding data as one bean, plus a selected bank and its id as
 * two strings.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.bean.CarBankBindingData;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface ICarBankBindingActivityView extends IBaseCoreView {
    void setCarBankBindingData(CarBankBindingData carBankBindingData);

    void setChange(String selectBank, String selectId);
}
