/*
 * Declares the repayment-choice model, which adds nothing to BaseCoreModel's inherited behaviour.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.IChoiceRepaymentActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

public class ChoiceRepaymentActivityModel extends BaseCoreModel implements IChoiceRepaymentActivityModel {
}
