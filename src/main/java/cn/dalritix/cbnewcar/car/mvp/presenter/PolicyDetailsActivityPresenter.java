/*
 * Shows the details of one policy. initPresenter posts POLICYDETAILS once when the screen opens.
 * requestResult has the model turn the reply into display data and gives it to the view through
 * setInitData. There is no refresh, and a failure only goes to the base class.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.IPolicyDetailsActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IPolicyDetailsActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 保单详情
 */
public class PolicyDetailsActivityPresenter extends BaseCoreActivityPresenter<IPolicyDetailsActivityView, IPolicyDetailsActivityModel> {
    private static final String TAG = PolicyDetailsActivityPresenter.class.getSimpleName();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // The only request this screen makes; nothing sends it again later.
        requestForPost(IPolicyDetailsActivityModel.POLICYDETAILS);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case IPolicyDetailsActivityModel.POLICYDETAILS:
                // The model receives both the json and the mode and returns the object the view
                // fills its fields from.
                mView.setInitData(mModel.getData(json, mode));
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        // Only the base class reacts to a failure; the view is not told.
        super.requestFailed(mode, errorCode, errorMsg, json);
    }
}
