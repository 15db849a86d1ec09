/*
 * Runs the intention-signing summary screen. The view gets the status and case number from the
 * model before the summary is requested. Signing itself happens on another screen, which posts a
 * SignatureResultBean on EventBus; this screen then switches to status 1 and reloads the summary.
 * Tapping the contract row fetches the contract address and opens the contract screen with it. The
 * EventBus registration lasts from initPresenter until onDestroy.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.SignatureResultBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISignatureListActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISignatureListActivityView;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意向签约: mode 0 loads the signing summary, mode 1 the contract address for the contract row.
 */
public class SignatureListActivityPresenter extends BaseCoreActivityPresenter<ISignatureListActivityView, ISignatureListActivityModel> {

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // 状态和案件编号要在结果返回前交给view
        mView.setIntentionSignStatus(mModel.getIntentionSignStatus());
        mView.setCaseNo(mModel.getCaseNo());
        // Registration comes before the signing screen can be opened, so a finished signature
        // always reaches success.
        EventBus.getDefault().register(this);
        requestForPost(ISignatureListActivityModel.INTENTIONSIGNPAGE);
    }

    /**
     * 签名完成后按已签约重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(SignatureResultBean signatureResultBean) {
        // Only a successful signature changes anything. Status 1 is set on the view before the
        // summary is reloaded quietly.
        if (signatureResultBean.isSignature()) {
            mView.setIntentionSignStatus(1);
            requestForPostNoHint(ISignatureListActivityModel.INTENTIONSIGNPAGE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_phone:
                // Calls the number saved in SPUtils under SPBean.PHONE.
                CommonUtils.callPhone(this, SPUtils.getInstance().getString(SPBean.PHONE));
                break;
            case R.id.tv_signature_ok:
                //去签名
                Intent intent = new Intent(this, SignatureNameActivityPresenter.class);
                // The signing screen gets the case number under the "caseNo" key; it is started
                // with startActivity, and its result comes back through EventBus, not
                // onActivityResult.
                intent.putExtra("caseNo", mModel.getCaseNo());
                startActivity(intent);
                break;
            case R.id.rl_hetong:
                //查看合同
                requestForPost(ISignatureListActivityModel.GETINTENTIONCONTRACT);
                break;
        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case ISignatureListActivityModel.INTENTIONSIGNPAGE:
                // The model receives both the json and the mode and returns the data the view
                // shows; a reload after signing also comes here.
                mView.setResult(mModel.addData(json, mode));
                break;
            case ISignatureListActivityModel.GETINTENTIONCONTRACT:
                Intent intent = new Intent(this, SignatureContractActivityPresenter.class);
                // The value addSignatureListData returns is passed on under
                // SPBean.SignatureContract; that screen shows it as a URL.
                intent.putExtra(SPBean.SignatureContract, mModel.addSignatureListData(json));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initPresenter, so no later signing event reaches a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
