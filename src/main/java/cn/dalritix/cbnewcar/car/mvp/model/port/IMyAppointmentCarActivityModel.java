/*
 * Model contract for the appointment car screen, adding only the MY_ORDERS code 0.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface IMyAppointmentCarActivityModel extends IBaseCoreModel {
    int MY_ORDERS = 0;
}
