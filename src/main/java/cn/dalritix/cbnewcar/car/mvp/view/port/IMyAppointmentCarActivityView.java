/*
 * View contract that takes appointment beans as adapter data and hands back its
 * MyAppointmentCarAdapter to callers.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.adapter.MyAppointmentCarAdapter;
import cn.dalritix.cbnewcar.car.bean.MyAppointBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import java.util.List;

public interface IMyAppointmentCarActivityView extends IBaseCoreView {
    void setAdapterData(List<MyAppointBean> items);

    MyAppointmentCarAdapter getAdapter();
}
