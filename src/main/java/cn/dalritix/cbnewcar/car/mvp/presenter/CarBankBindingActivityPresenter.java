/*
 * Runs the bank-card binding screen. initPresenter loads binding data from the model into the
 * view. Choosing a bank opens the card list for a result, and the chosen bank code goes back into
 * the model. Submit posts request mode 0, and its reply either starts a token sign through
 * MobileSecurePayer or goes straight to request mode 1. The sign result comes back on mHandler and
 * also leads to mode 1. payResult is shared state: it is set on the way to mode 1 and read when
 * mode 1 returns, to pick the next screen and to decide whether this screen finishes.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BankCardBean;
import cn.dalritix.cbnewcar.car.bean.CarBankBindingData;
import cn.dalritix.cbnewcar.car.bean.GetBankCardBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ICarBankBindingActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ICarBankBindingActivityView;
import cn.dalritix.cbnewcar.car.utils.BaseHelper;
import cn.dalritix.cbnewcar.car.utils.MobileSecurePayer;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CarBankBindingActivityPresenter extends BaseCoreActivityPresenter<ICarBankBindingActivityView, ICarBankBindingActivityModel> {

    private static final String TAG = CarBankBindingActivityPresenter.class.getSimpleName();
    private CarBankBindingData carBankBindingData;
    /**
     * Only handed to payer.setTestMode; nothing in this class ever sets it to true.
     */
    private boolean isTestServer = false;
    /**
     * Holds "1" or "0" once a sign result, an isNew "0" reply or a failure has set it, and null
     * before that. While it is null, none of the finish checks in mode 1 pass, so the screen stays
     * open.
     */
    private String payResult;
    /**
     * Built when the field is initialised, so it already exists when requestResult registers it
     * with the payer under what 3.
     */
    private Handler mHandler = createHandler();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        carBankBindingData = mModel.getCarBankBindingData();
        mView.setCarBankBindingData(carBankBindingData);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_choicebank://选择银行
                Intent mIntent = new Intent(this, MyBankCarDetailActivityPresenter.class);
                // Request code 0 is the value onActivityResult matches to read the chosen card
                // back.
                mIntent.putExtra("CarBankSupport", 1);
                startActivityForResult(mIntent, 0);
                break;
            case R.id.btn_submit://提交
                // The model receives the current binding data just before mode 0 is posted, so the
                // request carries the bank code stored by onActivityResult.
                mModel.setBankBinding(carBankBindingData);
                requestForPost(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode){
            case 0:
                GetBankCardBean.ResultBean bankCarBean = mModel.getBankCarBean(json, mode);
                // isNew "1" starts the token sign, and isNew "0" goes straight to mode 1. Any
                // other value, or null, posts nothing further, so the flow stops here.
                if ("1".equals(bankCarBean.getIsNew())){//新卡需先签约授权
                    MobileSecurePayer payer = new MobileSecurePayer();
                    payer.setCallbackHandler(mHandler, 3);
                    payer.setTestMode(isTestServer);
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("oid_partner", bankCarBean.getOidPartner());
                        obj.put("user_id", bankCarBean.getUserId());
                        obj.put("token", bankCarBean.getToken());
                        obj.put("no_order", bankCarBean.getOrderNo());
                        // If one of the puts throws JSONException, doTokenSign is skipped and no
                        // sign result ever reaches mHandler.
                        payer.doTokenSign(obj, this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if ("0".equals(bankCarBean.getIsNew())){
                    requestForPost(1);
                    payResult = "1";
                }
                break;
            case 1:
                // Mode 1 first gives the reply to the model. When sweep-take data exists, the
                // model's next class decides an extra screen to open. In either named case,
                // payResult "1" finishes this screen and breaks out before the result screen. For
                // example, next class RepaymentEventActivityPresenter with payResult "0" opens
                // that screen and then also the result screen, and this screen stays open.
                mModel.addJsonData(json, mode);
                if (!mModel.isEmptySweepTake()){
                    // Called before getHaveNextName is read, so the model has resolved the next
                    // class first.
                    mModel.isHaveNextClass();
                    Class haveNextName = mModel.getHaveNextName();
                    Log.i(TAG, "haveNextName: " + haveNextName);
                    if ("CarBankBindingActivityPresenter".equals(haveNextName.getSimpleName())){//银行卡绑定界面有实体类时，跳转方式
                        Intent intent = new Intent(CarBankBindingActivityPresenter.this, SweepsTakesActivityPresenter.class);
                        gotoActivity(intent);
                        if ("1".equals(payResult)){
                            finish();
                            break;
                        }
                    }else if("RepaymentEventActivityPresenter".equals(haveNextName.getSimpleName())){//有实体类时，跳转方式
                        Intent intent = new Intent(CarBankBindingActivityPresenter.this, haveNextName);
                        gotoActivity(intent);
                        if ("1".equals(payResult)){
                            finish();
                            break;
                        }
                    }
                }
                // Reached when the sweep-take data is empty, when the next class matches neither
                // name, or when payResult is not "1".
                Intent intent = new Intent(CarBankBindingActivityPresenter.this, AuthenticationResultActivityPresenter.class);
                intent.putExtra("payResult", payResult);
                gotoActivity(intent);
                if ("1".equals(payResult)){
                    finish();
                }
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int code, String msg, String json) {
        super.requestFailed(mode, code, msg, json);
        // Runs for a failure of any mode, including mode 0. The result screen always opens with
        // "0", and this screen is not finished.
        payResult = "0";
        Intent intent = new Intent(this, AuthenticationResultActivityPresenter.class);
        intent.putExtra("payResult", payResult);
        startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler createHandler() {
        Handler handler = new Handler() {

            // Message kinds 1 and 3 are handled the same way. The string in msg.obj is turned into
            // JSON and its ret_code is read. "0000" sets payResult to "1", and every other code
            // sets it to "0". Either way mode 1 is posted, so the outcome reaches the result
            // screen through requestResult.
            public void handleMessage(Message msg) {
                JSONObject objContent;
                String retCode;
                String retMsg;
                String strRet;
                switch (msg.what) {
                    case 1:
                        strRet = (String) msg.obj;
                        objContent = BaseHelper.string2JSON(strRet);
                        retCode = objContent.optString("ret_code");
                        retMsg = objContent.optString("ret_msg");
                        if ("0000".equals(retCode)) {
                            payResult = "1";
                            requestForPost(1);
                        }else if ("2008".equals(retCode)) {
                            payResult = "0";
                            requestForPost(1);
                        } else {
                            payResult = "0";
                            requestForPost(1);
                        }
                        break;
                    case 3:
                        strRet = (String) msg.obj;
                        objContent = BaseHelper.string2JSON(strRet);
                        retCode = objContent.optString("ret_code");
                        retMsg = objContent.optString("ret_msg");
                        if ("0000".equals(retCode)) {
                            payResult = "1";
                            requestForPost(1);
                        } else if ("2008".equals(retCode)){
                            payResult = "0";
                            requestForPost(1);
                        }else{
                            payResult = "0";
                            requestForPost(1);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };

        return handler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0:
                if (null != data) {
                    // The "result" extra holds a JSON string of a BankCardBean. Only the bank code
                    // goes to the model, for the next submit, and only the name and icon go to the
                    // view.
                    String result =  String.valueOf(data.getExtras().get("result"));
                    Gson gson = new Gson();
                    BankCardBean bank= gson.fromJson(result, BankCardBean.class);
                    String bankname = bank.getBankName();
                    String bankab = bank.getBankAb();
                    String bankCode = bank.getBankCode();
                    String icon = bank.getIcon();
                    int status = bank.getStatus();

                    mModel.setbankCode(bankCode);
                    mView.setChange(bankname, icon);
                }
                break;
        }
    }
}
