/*
 * Declares a head-image URL setter and three request mode codes, 1 to 3.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface IAccountCenterActivityModel extends IBaseCoreModel {
    void setHeadUrl(String headUrl);
    int  EXITLOGIN=1;
    int  OSS_REQUEST=2;
    int  HEAD_URL=3;

}
