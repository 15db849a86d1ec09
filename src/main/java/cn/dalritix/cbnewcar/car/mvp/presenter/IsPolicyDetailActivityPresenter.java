/*
 * Shows the details of one product bill and runs its payment. initPresenter reads the bill id from
 * the intent, gives it to the model and requests the details with mode 0, which requestResult
 * passes to the view. The buy button requests payment data with mode 1. Code 20003 opens the
 * bank-card binding screen, and any other code starts MobileSecurePayer with an order built from
 * that data and the amount the view computes. The payer reports back through mHandler. On ret_code
 * 0000 a PoLicyDetailBuyResultBean is posted on EventBus, and either outcome opens the pay result
 * screen and closes this one.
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
import cn.dalritix.cbnewcar.car.bean.IsPolicyDetailBean;
import cn.dalritix.cbnewcar.car.bean.IsPolicyDetailPayBean;
import cn.dalritix.cbnewcar.car.bean.PoLicyDetailBuyResultBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IIsPolicyDetailActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IIsPolicyDetailActivityView;
import cn.dalritix.cbnewcar.car.utils.BaseHelper;
import cn.dalritix.cbnewcar.car.utils.MobileSecurePayer;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IsPolicyDetailActivityPresenter
        extends BaseCoreActivityPresenter<IIsPolicyDetailActivityView, IIsPolicyDetailActivityModel> {
    public static final String TAG = IsPolicyDetailActivityPresenter.class.getSimpleName();
    /**
     * Created during field initialisation, before initPresenter runs, so it exists before any
     * payment starts; the no-argument Handler binds to the looper of the thread that creates the
     * activity.
     */
    private Handler mHandler = createHandler();
    //是否是测试服务器
    private boolean isTestServer = false;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        //拿到新的值刷新数据
        String prodBillId = getIntent().getStringExtra(SPBean.ProdBillId);
        Log.i(TAG, "initPresenter: " + prodBillId);
        mModel.setProdBillId(prodBillId);
        // The model must hold the bill id before this request is sent.
        requestForPost(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_buy:
                //发起支付
                requestForPost(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case 0:
                String jsonResult = json;
                IsPolicyDetailBean.ResultBean result = mModel.getIsPolicyDetail(jsonResult, mode);
                mView.setInitData(result);
                break;
            case 1:
                // The whole response bean is kept because its code is checked before its result is
                // read.
                IsPolicyDetailPayBean isPolicyPayDetail = mModel.getIsPolicyPayDetail(json, mode);
                //这里要对支付的页面进行判断
                if ("20003".equals(isPolicyPayDetail.getCode())) {
                    //暂无绑卡
                    startActivity(new Intent(IsPolicyDetailActivityPresenter.this, CarBankBindingActivityPresenter.class));
                } else {
                    IsPolicyDetailPayBean.ResultBean result1 = isPolicyPayDetail.getResult();
                    //发起支付
                    MobileSecurePayer msp = new MobileSecurePayer();
                    // Results come back to mHandler, whose handleMessage acts on what values 1 and
                    // 3.
                    msp.setCallbackHandler(mHandler, 1);
                    msp.setTestMode(isTestServer);
                    JSONObject orderInfo = new JSONObject();
                    try {
                        orderInfo.put("oid_partner", result1.getOidPartner());
                        orderInfo.put("user_id", result1.getUserId());
                        orderInfo.put("token", result1.getToken());
                        orderInfo.put("no_order", result1.getRepaymentNo());
                        // The amount comes from the view, not from the payment response.
                        orderInfo.put("money_order", mView.needPayFinal());
                        Log.i(TAG, "得到的价格 money_order: " + mView.needPayFinal());
                        msp.doPay(orderInfo, this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj is cast to the payer's result string, which string2JSON parses before
                // ret_code is read.
                String str = (String) msg.obj;
                switch (msg.what) {
                    case 1:
                    case 3:
                        JSONObject retdata = BaseHelper.string2JSON(str);
                        String retCode = retdata.optString("ret_code");
                        if ("0000".equals(retCode)) {//成功
                            // Posting before leaving lets registered subscribers, such as the
                            // policy detail list, reload after payment.
                            EventBus.getDefault().post(new PoLicyDetailBuyResultBean());
                            Intent intent = new Intent(IsPolicyDetailActivityPresenter.this, payResultActivityPresenter.class);
                            intent.putExtra("result", 1);
                            intent.putExtra(SPBean.H5FINISH, "SWEEPTAKE");
                            gotoActivity(intent);
                            // Closing after starting the result screen keeps this page off the
                            // back stack; result 1 marks success and 0 failure, and both outcomes
                            // send the same H5FINISH value.
                            finish();
                        } else {//失败
                            Intent intent = new Intent(IsPolicyDetailActivityPresenter.this, payResultActivityPresenter.class);
                            intent.putExtra("result", 0);
                            intent.putExtra(SPBean.H5FINISH, "SWEEPTAKE");
                            gotoActivity(intent);
                            finish();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
    }
}
