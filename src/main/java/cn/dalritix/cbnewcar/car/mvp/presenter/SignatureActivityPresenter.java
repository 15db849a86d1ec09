/*
 * Shows the renewal contract and confirms the renewal. initPresenter gives the view the contract
 * file the model provides. The submit button posts RENEWRENTCONFIRM. On success the screen opens
 * the signing result and closes itself. When the screen is destroyed, the view is told to clean up
 * after the base class.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISignatureActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISignatureActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 电子签约: 显示续租合同, 提交后确认续租
 */
public class SignatureActivityPresenter extends BaseCoreActivityPresenter<ISignatureActivityView, ISignatureActivityModel> {
    private static final String TAG = SignatureActivityPresenter.class.getSimpleName();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        //加载合同
        mView.setContractFile(mModel.getIntentContractFile());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.btn_submit://确认签约
                // The only request on this screen; a failure goes to the base class, and the user
                // stays on the contract.
                requestForPost(ISignatureActivityModel.RENEWRENTCONFIRM);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case ISignatureActivityModel.RENEWRENTCONFIRM://续租确认成功, 去签订结果
                // Finishing right after the result screen opens takes this screen off the back
                // stack, so back from the result does not return to a confirmed contract.
                gotoActivity(SignatureResultActivityPresenter.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view cleans up after super.onDestroy has run; the base teardown comes first.
        mView.destory();
    }
}
