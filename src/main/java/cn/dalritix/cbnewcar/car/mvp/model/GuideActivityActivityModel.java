/*
 * Adds no members to BaseCoreModel and only binds it to IGuideActivityActivityModel.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.IGuideActivityActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

public class GuideActivityActivityModel extends BaseCoreModel implements IGuideActivityActivityModel {
}
