/*
 * Model contract for the splash screen: parses JSON into a string and supplies a serial number.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface ISplashActivityModel extends IBaseCoreModel {
    int SPLASH=1;
    String getSplashData(String josn, int method);
    String getSerialNumber();
}
