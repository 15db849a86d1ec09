/*
 * Declares a model with no members of its own, so it relies entirely on BaseCoreModel for
 * IAppInfoActivityModel.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.IAppInfoActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

public class AppInfoActivityModel extends BaseCoreModel implements IAppInfoActivityModel{
}
