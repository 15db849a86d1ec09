/*
 * Empty model that inherits all request behaviour from BaseCoreModel and adds nothing of its own.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.IInsuranceApplicationActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

public class InsuranceApplicationActivityModel extends BaseCoreModel implements IInsuranceApplicationActivityModel {
}
