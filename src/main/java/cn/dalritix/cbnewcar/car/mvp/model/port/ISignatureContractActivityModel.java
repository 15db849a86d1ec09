/*
 * Model contract for the signature contract screen, exposing one URL string.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface ISignatureContractActivityModel extends IBaseCoreModel  {
    String getUrl();
}
