/*
 * Adds no members, so the base core model contract alone applies.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface IChooseCarFragmentModel extends IBaseCoreModel {
}
