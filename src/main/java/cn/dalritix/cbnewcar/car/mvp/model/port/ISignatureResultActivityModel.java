/*
 * Empty model contract for the signature result screen, adding nothing to IBaseCoreModel.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface ISignatureResultActivityModel  extends IBaseCoreModel  {
}
