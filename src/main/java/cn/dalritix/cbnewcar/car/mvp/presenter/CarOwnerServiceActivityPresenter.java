/*
 * Routes the car owner service screen's clicks. Back closes it, and the two entries open the
 * violation query page and the insurance claim form as new activities, with no extras and no
 * result expected.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.ICarOwnerServiceActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ICarOwnerServiceActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 车主服务: violation query and insurance claim entries.
 */
public class CarOwnerServiceActivityPresenter extends BaseCoreActivityPresenter<ICarOwnerServiceActivityView, ICarOwnerServiceActivityModel> {

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // An id not listed in this switch does nothing beyond the base presenter's onClick,
            // which always runs first.
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_violationquery:
                //违章查询
                gotoActivity(ViolationQueryWebViewActivityPresenter.class);
                break;
            case R.id.tv_insurance_application:
                //出险申请
                gotoActivity(InsuranceApplicationActivityPresenter.class);
                break;
        }
    }
}
