/*
 * Adds nothing to BaseCoreModel; it only binds that base class to
 * IViolationQueryWebViewActivityModel.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.IViolationQueryWebViewActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

public class ViolationQueryWebViewActivityModel extends BaseCoreModel implements IViolationQueryWebViewActivityModel{
}
