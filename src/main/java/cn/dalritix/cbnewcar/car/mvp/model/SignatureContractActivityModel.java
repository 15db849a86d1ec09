/*
 * Returns the contract URL passed in the screen's Intent under the key in SPBean.SignatureContract
 * and logs it; the Activity comes through the presenter stored by initModel, so initModel must run
 * first.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.util.Log;

import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISignatureContractActivityModel;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class SignatureContractActivityModel extends BaseCoreModel implements ISignatureContractActivityModel {
    private static final String TAG = SignatureContractActivityModel.class.getSimpleName();
    private IBasePresenter presenter;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
    }

    @Override
    public String getUrl() {
        String url = presenter.exposeActivity().getIntent().getStringExtra(SPBean.SignatureContract);
        Log.i(TAG, "getUrl: " + url);
        return url;
    }
}
