/*
 * Adds no members, so all behaviour comes from BaseCoreModel, with IQuestionActivityModel as the
 * declared type.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.IQuestionActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

public class QuestionActivityModel extends BaseCoreModel implements IQuestionActivityModel {

}
