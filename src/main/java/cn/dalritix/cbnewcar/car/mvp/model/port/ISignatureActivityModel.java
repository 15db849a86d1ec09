/*
 * Model contract for signing: supplies the contract file and order number strings, with the code
 * RENEWRENTCONFIRM 0.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface ISignatureActivityModel extends IBaseCoreModel {
    int RENEWRENTCONFIRM =0 ;
    String getIntentContractFile();
    String getIntentDataOrderNo();
}
