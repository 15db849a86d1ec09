/*
 * Model for the car details screen; it defines no request types and only runs the base model
 * setup.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.ICarDetailsActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

/**
 * CarDetailsActivityModel类
 * 模型功能:车辆详情页面的Model
 */

public class CarDetailsActivityModel extends BaseCoreModel implements ICarDetailsActivityModel {
    public static final String TAG = CarDetailsActivityModel.class.getSimpleName();//TAG

    /**
     * 子类实现 或 由子类调用进行model配置
     *
     * @param presenter
     */
    @Override
    public void initModel(IBasePresenter presenter) {
        // Only the base setup runs; this model keeps no fields.
        super.initModel(presenter);

    }
}
