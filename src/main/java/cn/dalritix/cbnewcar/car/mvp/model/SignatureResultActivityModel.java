package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.ISignatureResultActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

/**
 * 签名结果
 */
public class SignatureResultActivityModel extends BaseCoreModel implements ISignatureResultActivityModel {
}
