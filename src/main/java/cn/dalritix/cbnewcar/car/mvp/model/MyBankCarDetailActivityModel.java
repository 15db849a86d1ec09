/*
 * Adds no behaviour to BaseCoreModel, so its requests use the base model's paths and parameters.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.IMyBankCarDetailActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

public class MyBankCarDetailActivityModel extends BaseCoreModel implements IMyBankCarDetailActivityModel {
}
