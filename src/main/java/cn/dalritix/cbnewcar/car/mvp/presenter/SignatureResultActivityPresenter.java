/*
 * Closes the signature result screen when either the back area or the confirm button is tapped. No
 * state is set up when the presenter starts.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISignatureResultActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISignatureResultActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 签名结果
 */
public class SignatureResultActivityPresenter extends BaseCoreActivityPresenter<ISignatureResultActivityView, ISignatureResultActivityModel> {

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first. Both ids fall through to the same finish(), and other ids do
        // nothing here.
        switch (v.getId()) {
            case R.id.ll_back:
            case R.id.tv_signature_ok:
                finish();
                break;
        }
    }
}
