/*
 * Closes the booking success screen from either the back area or the finish button. Nothing is
 * prepared when the presenter starts.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISubscriberActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISubscriberActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 预约成功界面
 */
public class SubscriberActivityPresenter extends BaseCoreActivityPresenter<ISubscriberActivityView, ISubscriberActivityModel> {

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both cases do the same thing, finish(). Any other view id gets only what super.onClick
        // did.
        switch (v.getId()) {
            //返回
            case R.id.ll_back:
                finish();
                break;
            //完成
            case R.id.tv_gobuysuecss:
                finish();
                break;
        }
    }
}
