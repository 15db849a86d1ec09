/*
 * Adds nothing to BaseCoreModel beyond implementing IH5BannerActivityModel.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.IH5BannerActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

public class H5BannerActivityModel extends BaseCoreModel implements IH5BannerActivityModel {
}
