/*
 * Takes the phone number and the verification code as they are entered, and uses mode codes 1 to 3
 * for its three requests.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface ILoginActivityModel extends IBaseCoreModel {

    int VERIFICATIONCODE = 1;
    int LOGIN = 2;
    int GetUserInfo = 3;

    void handlePhone(String phone);

    void handleVerifiNumber(String verificationCode);
}
