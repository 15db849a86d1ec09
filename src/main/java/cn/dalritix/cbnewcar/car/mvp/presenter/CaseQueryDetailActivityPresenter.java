/*
 * Shows the detail of one case. initPresenter builds the Sobot Information from saved user values
 * and posts mode 0. That reply is split into vehicle, payment and more-info parts, which are kept
 * in fields and pushed to the view. Clicks open chat, dial the saved phone, show a tip popup, open
 * the vehicle detail or open the status screen. payClick posts mode 1, and its reply is joined
 * with the stored vehicle data to open repayment detail, so mode 1 depends on mode 0 having
 * finished. The notification receiver is registered in onResume and unregistered in onPause.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.dalritix.cbnewcar.OnPayClickListener;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BaseResultBean;
import cn.dalritix.cbnewcar.car.bean.CasePayFlowBean;
import cn.dalritix.cbnewcar.car.bean.CaseQueryDetailBean;
import cn.dalritix.cbnewcar.car.bean.HaveNoRepayMentBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.car.constants.ApiName;
import cn.dalritix.cbnewcar.car.mvp.model.port.ICaseQueryDetailActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ICaseQueryDetailActivityView;
import cn.dalritix.cbnewcar.car.receiver.SobotReceiver;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.util.ScreenUtils;
import cn.dalritix.cbnewcar.car.util.Skip;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CaseQueryDetailActivityPresenter extends BaseCoreActivityPresenter<ICaseQueryDetailActivityView, ICaseQueryDetailActivityModel> implements View.OnClickListener, OnPayClickListener {
    private SobotReceiver sobotReceiver;
    private Information info;
    /**
     * These three stay null until the mode 0 reply arrives. The vehicle-detail click checks them,
     * and mode 1 reads carBean.
     */
    private CaseQueryDetailBean.VehicleDetailBean carBean;
    private CaseQueryDetailBean.PaymentDetailBean payBean;
    private CaseQueryDetailBean.MoreInfoBean infoBean;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        info = new Information();
        String userId = SPUtils.getInstance().getString("USERID");
        String realName =SPUtils.getInstance().getString("userRealName");
        String usePhone = SPUtils.getInstance().getString("USERPHONE");
        info.setUid(userId);
        info.setTel(usePhone);
        info.setRealname(realName);
        info.setAppkey("YOUR_SOBOT_APP_KEY");

        // Posted only once per creation; resuming the screen does not reload the data.
        requestForPost(0);
    }

    @Override
    public void onResume() {
        /**
         * 广播监听智齿
         */
        sobotReceiver = new SobotReceiver(info);
        IntentFilter filter = new IntentFilter();
        filter.addAction("sobot_notification_click");
        getApplicationContext().registerReceiver(sobotReceiver, filter);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getApplicationContext().unregisterReceiver(sobotReceiver);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_chat:
                SobotApi.startSobotChat(exposeContext(), info);
                SobotApi.setNotificationFlag(exposeContext(), true, R.mipmap.logo, R.mipmap.logo);
                break;
            case R.id.ll_phone:
                CommonUtils.callPhone(exposeContext(), SPUtils.getInstance().getString("phone"));
                break;
            case R.id.ll_tip:
            case R.id.iv_tip:
                PopupWindow popupWindow = new PopupWindow(exposeContext());
                popupWindow.setContentView(LayoutInflater.from(exposeContext()).inflate(R.layout.pop_case_querylayout,null));
                // With outside touches enabled, focus and a background drawable set, a tap outside
                // the popup closes it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                int[] locations = new int[2];
                mView.getTipView().getLocationOnScreen(locations);
                // NO_GRAVITY makes the x and y values absolute screen positions: just right of the
                // tip view and slightly above it. For example, a tip at (100, 400) that is 40 px
                // wide, with 5 dp equal to 15 px, places the popup at (155, 385).
                popupWindow.showAtLocation(mView.getTipView(),Gravity.NO_GRAVITY,locations[0]+ mView.getTipView().getWidth()+ ScreenUtils.dp2px(5),locations[1]-ScreenUtils.dp2px(5));
                break;
            case R.id.rl_case_query:
                // Both parts come from the mode 0 reply; a tap before the reply arrives does
                // nothing.
                if (carBean == null || infoBean == null) {
                    break;
                }
                Skip.toCarDetail(exposeContext(), carBean.getType(),infoBean.getCVehicleId());
                break;
            case R.id.ll_status:
                Intent intent = new Intent(exposeContext(),CaseQueryStatusActivityPresenter.class);
                // The "ID" extra this screen received is passed on, or -1 if it was absent.
                intent.putExtra("ID", getIntent().getIntExtra("ID",-1));
                startActivity(intent);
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
                Type type = new TypeToken<BaseResultBean<CaseQueryDetailBean>>() {}.getType();
                BaseResultBean<CaseQueryDetailBean> baseResultBean = new Gson().fromJson(json, type);
                CaseQueryDetailBean detailBean = baseResultBean.getResult();
                carBean = detailBean.getVehicleDetail();
                payBean = detailBean.getPaymentDetail();
                infoBean = detailBean.getMoreInfo();
                mView.setTvStatus(getStatus(detailBean.getStatus()),detailBean.getComment());

                // The text is built from the colour and, when present, the plate. For example,
                // colour "Red" with plate "A123" gives "Red&#8195;A123".
                StringBuilder item2 = new StringBuilder();
                String plate = carBean.getVehiclePlate();
                item2.append(carBean.getColor());
                if (!TextUtils.isEmpty(plate)){
                    // "&#8195;" is the HTML entity for an em space between colour and plate. An
                    // empty plate leaves only the colour.
                    item2.append("&#8195;");
                    item2.append(plate);
                }
                mView.setCarData(carBean.getVehicleModel(),item2.toString(),carBean.getImage());

                //车辆颜色
                mView.setCarColor(carBean.getColor());

                // The order is fixed: down payment, first payment, second payment. The second
                // argument is true only when the vehicle status is 4.
                List<String> payList = new ArrayList<>();
                payList.add(payBean.getDownPayment());
                payList.add(payBean.getFirstPay());
                payList.add(payBean.getSecondPay());
                ((ICaseQueryDetailActivityView)mView).setPaySection(payList,carBean.getStatus()==4);


                mView.setTipVisible(carBean.getStatus());

                List<String> payTaxs = new ArrayList<>();
                String purchaseTax = payBean.getPurchaseTax();
                String insuranceFee = payBean.getInsuranceFee();
                // Both fees are added only when both are non-empty. If either is missing, an empty
                // list reaches the view.
                if (!TextUtils.isEmpty(purchaseTax) && !TextUtils.isEmpty(insuranceFee)){
                    payTaxs.add(purchaseTax);
                    payTaxs.add(insuranceFee);
                }
                ((ICaseQueryDetailActivityView)mView).setPayTax(payTaxs);
                break;
            case 1:
                // Mode 1 reads the cash-flow id and pay amount. Case name, plate and case number
                // come from the carBean stored by mode 0. The cash-flow bean gets status "0" and
                // the pay amount as its amerce amount.
                Type payFlowType = new TypeToken<BaseResultBean<CasePayFlowBean>>() {}.getType();
                BaseResultBean<CasePayFlowBean> resultBean = new Gson().fromJson(json, payFlowType);
                CasePayFlowBean flowBean = resultBean.getResult();
                String cashid = flowBean.getCashFlowId();
                RepayMentEventBean.ResultBean.CasesBean casesBean = new RepayMentEventBean.ResultBean.CasesBean();
                casesBean.setName(carBean.getVehicleModel());
                casesBean.setPlateNumber(carBean.getVehiclePlate());
                casesBean.setSerialNumber(carBean.getCaseNo());
                HaveNoRepayMentBean.ResultBean.CashFlowsBean cashBean = new HaveNoRepayMentBean.ResultBean.CashFlowsBean();
                cashBean.setStatus("0");
                cashBean.setAmerceAmount(flowBean.getPayAmount());
                Intent intent = new Intent(this, RepayMentDetailActivityPresenter.class);
                intent.putExtra("cashid",cashid);
                intent.putExtra("casesbean",casesBean);
                // HAVEREPAY "0" and ISFIRSTPAYTYPE "1" tell the repayment detail screen how to
                // treat this payment.
                intent.putExtra(ApiName.HAVEREPAY,"0");
                intent.putExtra("cashflowsbean",cashBean);
                intent.putExtra(ApiName.ISFIRSTPAYTYPE,"1");
                startActivity(intent);
                break;
        }
    }

    /**
     * 根据案件状态码返回状态描述，未知状态返回空串
     */
    private String getStatus(int status){
        String text = "";
        switch (status){
            // Codes 1 and 6 show the same text.
            case 1:
            case 6:
                text = "购车资格审核中";
                break;
            case 2:
                text = "已获得购车资格，业务员将联系您签约";
                break;
            case 3:
                text = "合同资料审核中";
                break;
            case 4:
                text = "合同审核通过，首付待支付";
                break;
            case 7:
                text = "等待签约";
                break;
            case 10:
                text = "待提车";
                break;
        }
        return text;
    }

    @Override
    public void payClick() {//首付点击中支付
        // Called through OnPayClickListener when the first payment is paid; it works only after
        // mode 0 has filled carBean.
        requestForPost(1);
    }
}
