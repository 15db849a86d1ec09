/*
 * Adds a single boolean query, isEmpty, to the base core model contract.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface IAuthenticationResultActivityModel extends IBaseCoreModel {

    boolean isEmpty();

}
