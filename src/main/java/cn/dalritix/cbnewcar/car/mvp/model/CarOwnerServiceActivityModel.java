package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.ICarOwnerServiceActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

/**
 * CarOwnerServiceActivityModel类
 * 模型功能:车主服务页面的Model
 */

public class CarOwnerServiceActivityModel extends BaseCoreModel implements ICarOwnerServiceActivityModel {
}
