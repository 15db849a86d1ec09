/*
 * Presenter for the repayment detail screen. It sets the screen type from the model at start, and
 * the buy button posts request mode 0. requestResult passes that reply to the model. A code of
 * "20003" opens bank binding; otherwise the reply's order fields and the view's amount are handed
 * to MobileSecurePayer together with mHandler. The handler reads the payer's reply and opens
 * either the sweepstakes screen or the pay result screen. Every path that opens a screen also
 * finishes this one, except bank binding.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.GetPayMentResultBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentDetailBuyResultBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IRepayMentDetailActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IRepayMentDetailActivityView;
import cn.dalritix.cbnewcar.car.utils.BaseHelper;
import cn.dalritix.cbnewcar.car.utils.MobileSecurePayer;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RepayMentDetailActivityPresenter extends BaseCoreActivityPresenter<IRepayMentDetailActivityView, IRepayMentDetailActivityModel> {

    private static final String TAG = RepayMentDetailActivityPresenter.class.getSimpleName();

    /**
     * Passed to setTestMode before every payment; nothing in this class changes it, so payments
     * always run with test mode false.
     */
    private boolean isTestServer = false; //是否使用测试服务器
    /**
     * Built when the presenter is constructed, so it already exists when requestResult gives it to
     * the payer; the no-argument Handler binds to the constructing thread's looper.
     */
    private Handler mHandler=createHandler();//handler对象用于接受支付后的结果

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        mView.setType(mModel.getType()); //设置 是贷款详情界面还是逾期详情界面
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();//返回键按钮
                break;
            case R.id.tv_buy:
                // Mode 0 is the value requestResult switches on, so the reply to this post is
                // handled there.
                requestForPost(0);
                break;
            default:
                break;
        }
    }



    /**
     * 方法名:   requestResult
     * 功能描写: 数据返回成功 处理
     *
     * @param mode
     * @param jsonStr
     * @param msg
     */
    @Override
    public void requestResult(int mode, String jsonStr, String msg) {
        super.requestResult(mode, jsonStr, msg);
        switch (mode) {
            case 0://签约还款
                //到相应的层去处理返回的json数据
                GetPayMentResultBean getPayMentResult = mModel.addJson(mode, jsonStr);
                // The code is checked before the result bean is read; on "20003" the user goes to
                // bank binding, no payment starts and this screen stays open.
                if ("20003".equals(getPayMentResult.getCode())) {
                    //开启绑卡界面
                    startActivity(new Intent(this, CarBankBindingActivityPresenter.class));
                    return;
                }
                GetPayMentResultBean.ResultBean result = getPayMentResult.getResult();//返回结果bean对象
                //调起手机支付
                MobileSecurePayer msp = new MobileSecurePayer();
                // The payer reports back with what = 1, which the handler's case 1 receives; case
                // 3 shares the same branch.
                msp.setCallbackHandler(mHandler, 1);
                msp.setTestMode(isTestServer); //是否为测试服务器
                //拼接json字符串 将要传给支付的数据  然后调起支付
                JSONObject JSONinfo = new JSONObject();
                try {
                    JSONinfo.put("oid_partner", result.getOidPartner());
                    JSONinfo.put("user_id", result.getUserId()); //用户在商户网站的唯一标识
                    JSONinfo.put("token", result.getToken());
                    JSONinfo.put("no_order", result.getRepaymentNo());//还款单号
                    // The amount comes from the view, not from the server reply; the other four
                    // fields come from the result bean.
                    JSONinfo.put("money_order", mView.needPayFinal());//真实支付 的钱
                    // doPay runs only if every put succeeded; a JSONException skips the payment
                    // and only prints the stack trace.
                    msp.doPay(JSONinfo, this); //启动手机支付
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用于创建一个handler声明
     *
     * @return handler
     */
    @SuppressLint("HandlerLeak")
    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1:
                    case 3: {
                        // Both message codes carry the payer's reply as a String in obj, parsed
                        // here into JSON.
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String result = objContent.optString("ret_code");
                        String errorMsg = objContent.optString("ret_msg");
                        // Only "0000" counts as success; a missing ret_code makes optString return
                        // an empty string and falls to the failure branch.
                        if ("0000".equals(result)) { //如果成功回调成功界面
                            //付款成功
                            //抓奖活动 的 付款成功 跳转
                            EventBus.getDefault().post(new RepayMentDetailBuyResultBean());
                            // When the model is not empty, payment success leads to the
                            // sweepstakes screen with no result extra; otherwise the pay result
                            // screen gets result 1.
                            if (!mModel.isEmpty()) {
                                Intent stampIntent = new Intent(RepayMentDetailActivityPresenter.this, SweepsTakesActivityPresenter.class);
                                gotoActivity(stampIntent);
                                finish();
                                return;
                            } else {
                                Intent intent = new Intent(RepayMentDetailActivityPresenter.this, payResultActivityPresenter.class); //传递到 结果界面  显示结果
                                intent.putExtra("result", 1);
                                gotoActivity(intent);
                                finish();
                            }
                        } else {   //如果失败回调失败界面
                            //付款失败
                            Intent intent = new Intent(RepayMentDetailActivityPresenter.this, payResultActivityPresenter.class); //传递到结果界面  显示结果
                            // Failure sends result 0 to the same result screen that gets 1 on
                            // success.
                            intent.putExtra("result", 0);
                            gotoActivity(intent);
                            finish();
                        }
                    }
                    break;
                    default:
                        break;
                }
                // Reached on every path except the sweepstakes branch, whose early return skips
                // it.
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 方法名:   requestFailed
     * 功能描写: 请求失败处理
     *
     * @param mode
     * @param errorCode
     * @param errorMsg
     * @param errorBody
     */
    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String errorBody) {
        super.requestFailed(mode, errorCode, errorMsg, errorBody);
    }

}
