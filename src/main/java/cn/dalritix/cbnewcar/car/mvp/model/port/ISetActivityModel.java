/*
 * Model contract for settings, adding only the EXITLOGIN code 1.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface ISetActivityModel extends IBaseCoreModel {
    int EXITLOGIN = 1;
}
