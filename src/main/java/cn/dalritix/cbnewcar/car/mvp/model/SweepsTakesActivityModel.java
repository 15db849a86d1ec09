/*
 * Adds no behaviour of its own: initModel only forwards to BaseCoreModel and keeps no presenter
 * reference, and TAG is declared but unused here.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.mvp.model.port.ISweepsTakesActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class SweepsTakesActivityModel extends BaseCoreModel implements ISweepsTakesActivityModel {
    private static final String TAG = SweepsTakesActivityModel.class.getSimpleName();

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);

    }
}
