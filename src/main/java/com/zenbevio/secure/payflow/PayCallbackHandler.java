/*
 * Reacts to the outcome of a payment request on behalf of a PayController, working directly on the
 * controller's page, request and views. A pay failure opens BaseActivity in its PayFailure proxy
 * mode with the result, code and message as extras. A request for additional parameters stores
 * them on the controller's request, retries the payment and shows the returned message. Success,
 * start and end do nothing here.
 */
package com.zenbevio.secure.payflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayResultTask;

import java.util.HashMap;

import org.json.JSONObject;

class PayCallbackHandler extends PayResultTask {
    final PayController owner;

    PayCallbackHandler(PayController owner, Context context, PayInfo payInfo, BankCard bankCard, int action, JSONObject obj) {
        super(context, payInfo, bankCard, action, obj);
        this.owner = owner;
    }

    @Override
    public void onPaySuccess(PayResult payResult) {
    }

    @Override
    public void onMessage(String retCode) {
    }

    @Override
    public void onPayFailure(PayResult payResult, String retCode, String retMsg) {
        Intent intent = new Intent(this.owner.activity, BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PAY_RESULT_FAILURE", payResult);
        intent.putExtra("PAY_RESULT_RETCODE", retCode);
        // The message extra is taken from the PayResult rather than the retMsg argument, so
        // payResult must be non-null here.
        intent.putExtra("PAY_RESULT_RETMSG", payResult.getRet_msg());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(bundle);
        this.owner.launch(intent);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onHelpInfo(JSONObject ext) {
        this.owner.showHelp(ext.optString("binary_help", ""));
    }

    @Override
    public void onFailure(JSONObject result, String retCode, String retMsg) {
        // For this one code, the page is closed if it is still open and retMsg is shown, and the
        // base class failure handling is skipped.
        if ("700315".equals(retCode)) {
            if (!this.owner.page.isFinish()) {
                this.owner.page.finish();
            }
            this.owner.showMessage(retMsg);
            return;
        }
        super.onFailure(result, retCode, retMsg);
    }

    @Override
    public void onAdditionalParams(JSONObject ext) {
        this.owner.bindState = "1";
        // The map is created on first use, and add_pay_para is stored under the controller's card
        // key before the payment is retried with that same value.
        if (this.owner.request.mAddParams == null) {
            this.owner.request.mAddParams = new HashMap();
        }
        this.owner.request.mAddParams.put(this.owner.paramNames.additionParamCardKey(), ext.optString("add_pay_para", ""));
        this.owner.onPayClicked(true, ext.optString("add_pay_para", ""));
        this.owner.retMsgView.setText(ext.optString("ret_msg", ""));
        this.owner.retMsgView.setVisibility(View.VISIBLE);
        if (!this.owner.page.isFinish()) {
            this.owner.page.finish();
        }
    }
}
