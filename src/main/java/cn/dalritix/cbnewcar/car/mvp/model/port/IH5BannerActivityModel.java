/*
 * An empty contract that inherits everything from IBaseCoreModel.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface IH5BannerActivityModel extends IBaseCoreModel {
}
