/*
 * Shows the detail of one repayment entry: customer, plate and serial number come from a case
 * object, and amounts, dates and overdue state come from a cash-flow object, both read from the
 * launching intent. initView finds the views and binds the pay button and back row to the
 * presenter. It then reads the intent extras in getBundleData before initData fills the screen,
 * and initData depends on that order because it reads every field getBundleData sets except
 * cashid. A type flag decides which rows show: "1" marks a down payment, "10" gets extra rows
 * hidden by setType, and any other value keeps the full instalment layout.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.HaveNoRepayMentBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.car.constants.ApiName;
import cn.dalritix.cbnewcar.car.mvp.view.port.IRepayMentDetailActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

/**
 * 还款明细
 */

public class RepayMentDetailActivityView extends BaseCoreView implements IRepayMentDetailActivityView {

    private static final String TAG = RepayMentDetailActivityView.class.getSimpleName();
    private LinearLayout mImgBack;
    private TextView mTitle;
    private TextView mTvBuy;
    private ImageView mImgHaveRepay;
    private String cashid;
    private String haveRepay;
    private String isFirstPayType;
    private TextView mTvName;
    private TextView mTvCarName;
    private TextView mTvSerialNumber;
    private TextView mTvProject;
    private TextView mTvProjectNumber;
    private TextView mTvShouldOppentime;
    private TextView mTvShoulPayTotalMoney;
    private TextView mTvShouldNoTimePay;
    private TextView mTvShouldPayMoney;
    private TextView mTvShouldPayTime;
    private TextView mTvNeedPayFinal;
    /**
     * casesBean and cashFlowsBean come from serializable intent extras and must be present,
     * because initData calls methods on both without checking for null.
     */
    private RepayMentEventBean.ResultBean.CasesBean casesBean;
    private HaveNoRepayMentBean.ResultBean.CashFlowsBean cashFlowsBean;
    private TextView mTvNoPayState;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        initToolbar(presenter);
        mTvBuy = (TextView) findView(R.id.tv_buy);
        mImgHaveRepay = (ImageView) findView(R.id.img_haverepay);
        mLlProjectNumber = (LinearLayout) findView(R.id.ll_projectnumber);
        mLlShouldDoPentime = (LinearLayout) findView(R.id.ll_shouldoppentime);
        mLlShouldNoTimePay = (LinearLayout) findView(R.id.ll_shouldnotimepay);
        mLlShouldPayMoney = (LinearLayout) findView(R.id.ll_shouldpaymoney);
        mLlNeedPayFinal = (LinearLayout) findView(R.id.ll_needpayfinal);
        mTvNeedPayFinalHint = (TextView) findView(R.id.tv_needpayfinalhint);
        mRlTvNopayState = (RelativeLayout) findView(R.id.rl_tv_nopaystate);
        mTvDate = (TextView) findView(R.id.tv_date);
        mLineProjectNumber = findView(R.id.line_projectnumber);
        mLineShouldDoPentime = findView(R.id.line_shouldoppentime);
        mLineShouldNoTimePay = findView(R.id.line_shouldnotimepay);
        mLineShouldPayMoney = findView(R.id.line_shouldpaymoney);
        mLineNeedPayFinal = findView(R.id.line_needpayfinal);
        mLineTvNopayState = findView(R.id.line_nopaystate);
        mImgHavePay = (ImageView) findView(R.id.img_havepay);
        mTvShouldPayTotalMoney = (TextView) findView(R.id.tv_shouldPayTotalMoney);
        mLlShouldPayTotalMoney = (LinearLayout) findView(R.id.ll_shoulpaytotalmoney);
        mLineShoulpaytotalmoney = findView(R.id.view_shoulpaytotalmoney);
        mTvName = (TextView) findView(R.id.tv_name);
        mTvCarName = (TextView) findView(R.id.tv_carname);
        mTvSerialNumber = (TextView) findView(R.id.tv_serialnumber);
        mTvProject = (TextView) findView(R.id.tv_project);
        mTvProjectNumber = (TextView) findView(R.id.tv_projectnumber);
        mTvShouldOppentime = (TextView) findView(R.id.tv_shouldoppentime);
        mTvShoulPayTotalMoney = (TextView) findView(R.id.tv_shoulpaytotalmoney);
        mTvShouldNoTimePay = (TextView) findView(R.id.tv_shouldnotimepay);
        mTvShouldPayMoney = (TextView) findView(R.id.tv_shouldpaymoney);
        mTvShouldPayTime = (TextView) findView(R.id.tv_shouldpaytime);
        mTvNeedPayFinal = (TextView) findView(R.id.tv_needpayfinal);
        mTvNoPayState = (TextView) findView(R.id.tv_nopaystate);
        mTvBuy.setOnClickListener(presenter);


        // getBundleData must run first, since initData reads the fields it fills.
        getBundleData(presenter);
        initData();
    }

    private void initData() {
        // A status other than "0", "1" or "2" leaves the pay button and the repaid icon as the
        // layout defines them.
        String status = cashFlowsBean.getStatus();
        //0、1=显示支付按钮，2=显示已还款图标
        if ("0".equals(status)) {
            mTvBuy.setVisibility(View.VISIBLE);
            mImgHaveRepay.setVisibility(View.GONE);
        } else if ("1".equals(status)) {
            mTvBuy.setVisibility(View.VISIBLE);
            mImgHaveRepay.setVisibility(View.GONE);
        } else if ("2".equals(status)) {
            mTvBuy.setVisibility(View.GONE);
            mImgHaveRepay.setVisibility(View.VISIBLE);
        }

        Log.i(TAG, "initData: " + isFirstPayType);
        // For a down payment ("1"), the instalment rows and their divider lines are hidden in
        // pairs, and the button text becomes the pay-now label.
        if (isFirstPayType.equals("1")) {//判断是否是首付
            mLlProjectNumber.setVisibility(View.GONE);
            mLlShouldDoPentime.setVisibility(View.GONE);
            mLlShouldNoTimePay.setVisibility(View.GONE);
            mLlShouldPayMoney.setVisibility(View.GONE);
            mLlNeedPayFinal.setVisibility(View.GONE);
            mRlTvNopayState.setVisibility(View.GONE);
            mLineProjectNumber.setVisibility(View.GONE);
            mLineShouldDoPentime.setVisibility(View.GONE);
            mLineShouldNoTimePay.setVisibility(View.GONE);
            mLineShouldPayMoney.setVisibility(View.GONE);
            mLineNeedPayFinal.setVisibility(View.GONE);
            mLineTvNopayState.setVisibility(View.GONE);
            mTvBuy.setText("立即支付");
        }

        // The paid stamp shows only when the type is "1" and haveRepay is "1". For example, type
        // "1" with haveRepay "0" hides it, as does any other type.
        if (isFirstPayType.equals("1") && haveRepay.equals("1")) {
            mImgHavePay.setVisibility(View.VISIBLE);
        } else {
            mImgHavePay.setVisibility(View.GONE);
        }

        mTvDate.setText(isFirstPayType.equals("1") ? "支付日期" : "实际支付日期");
        mTvShouldPayTotalMoney.setText(isFirstPayType.equals("1") ? "金额" : "应还款总额");
        mTvName.setText(casesBean.getName());//客户名称
        mTvCarName.setText(casesBean.getPlateNumber());//车牌号
        mTvSerialNumber.setText(casesBean.getSerialNumber());//流水号
        Log.i(TAG, "isFirstPayType的值: " + isFirstPayType);
        boolean equals = isFirstPayType.equals("1");
        Log.i(TAG, "initData: " + equals);
        // A down payment shows a fixed label; any other type gets the project text from the
        // cash-flow object's own formatting.
        mTvProject.setText(equals ? "首付" : cashFlowsBean.handleAmereAmount());
        mTvProjectNumber.setText("第" + cashFlowsBean.getPhase() + "期");//项目期次
        mTvShouldOppentime.setText(cashFlowsBean.handlePayTime());//应还日期
        mTvShoulPayTotalMoney.setText(cashFlowsBean.changeAmerceAmount() + "元");
        // Amounts split three ways. Type "10" fills only the should-pay amount, and type "1" fills
        // only the pending amount, whose row stays visible for down payments. Any other type, such
        // as "3", fills both.
        if ("10".equals(isFirstPayType)) {
            mTvShouldPayMoney.setText(cashFlowsBean.changeAmerceAmount() + "元");//应还金额
        } else if ("1".equals(isFirstPayType)) {//如果是首付的话
            mTvNeedPayFinal.setText(cashFlowsBean.needPayFinal() + "元");
        } else {
            mTvShouldPayMoney.setText(cashFlowsBean.getshoudRealAmount() + "元");//应还金额
            mTvNeedPayFinal.setText(cashFlowsBean.needPayFinal() + "元");//待付款项
        }
        mTvShouldNoTimePay.setText(cashFlowsBean.nopayAmerceAmount() + "元");
        mTvShouldPayTime.setText(cashFlowsBean.getRealTime());//实际还款的日期是显示返回字段的 realTime
        mTvNoPayState.setText(cashFlowsBean.getBeOverdue());//是否逾期
    }

    @Override
    public String needPayFinal() {
        return cashFlowsBean.needPayFinal();
    }

    @Override
    public void setType(String type) {

        if ("10".equals(type)) {
            mTvProject.setText("保证金");
            mLlProjectNumber.setVisibility(View.GONE);
            mLineProjectNumber.setVisibility(View.GONE);
            mLlShouldDoPentime.setVisibility(View.GONE);
            mLineShouldDoPentime.setVisibility(View.GONE);
            mLlShouldPayTotalMoney.setVisibility(View.GONE);
            mLineShoulpaytotalmoney.setVisibility(View.GONE);
            mLlShouldNoTimePay.setVisibility(View.GONE);
            mLineShouldNoTimePay.setVisibility(View.GONE);
            mLlNeedPayFinal.setVisibility(View.GONE);
            mLineShouldPayMoney.setVisibility(View.GONE);
            mTvNeedPayFinalHint.setText("金额");
            mRlTvNopayState.setVisibility(View.GONE);
            mLineTvNopayState.setVisibility(View.GONE);
            mTvBuy.setText("立即支付");

            // Applies the same haveRepay "1" rule for the paid stamp that initData applies to down
            // payments.
            if (haveRepay.equals("1")) {
                mImgHavePay.setVisibility(View.VISIBLE);
            } else {
                mImgHavePay.setVisibility(View.GONE);
            }
        }
    }

    private void getBundleData(IBasePresenter presenter) {
        Intent intent = presenter.exposeActivity().getIntent();
        Bundle extras = intent.getExtras();
        // The intent must carry extras, or getExtras returns null and this line throws. A missing
        // key becomes the text "null" through String.valueOf, so haveRepay is never null and the
        // equals calls on it do not throw.
        cashid = String.valueOf(extras.get("cashid"));
        haveRepay = String.valueOf(extras.get(ApiName.HAVEREPAY));
        casesBean = (RepayMentEventBean.ResultBean.CasesBean) intent.getSerializableExtra("casesbean");
        cashFlowsBean = (HaveNoRepayMentBean.ResultBean.CashFlowsBean) intent.getSerializableExtra("cashflowsbean");
        // getStringExtra returns null when the key is absent, and String.valueOf turns that into
        // "null". That text matches neither "1" nor "10", so the full instalment layout is used.
        isFirstPayType = String.valueOf(intent.getStringExtra(ApiName.ISFIRSTPAYTYPE));
    }

    private void initToolbar(IBasePresenter presenter) {
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.repaymentdetail));
        mImgBack.setOnClickListener(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repay_ment_detail;
    }

    /**
     * Each mLl row has a matching mLine divider. The down-payment and deposit branches hide them
     * together so that no stray divider is left between the visible rows.
     */
    private LinearLayout mLlProjectNumber;
    private LinearLayout mLlShouldDoPentime;
    private LinearLayout mLlShouldNoTimePay;
    private LinearLayout mLlShouldPayMoney;
    private LinearLayout mLlNeedPayFinal;
    private TextView mTvNeedPayFinalHint;
    private RelativeLayout mRlTvNopayState;
    private View mLineProjectNumber;
    private View mLineShouldDoPentime;
    private View mLineShouldNoTimePay;
    private View mLineShouldPayMoney;
    private View mLineNeedPayFinal;
    private View mLineTvNopayState;
    private TextView mTvDate;
    private ImageView mImgHavePay;
    private TextView mTvShouldPayTotalMoney;
    private LinearLayout mLlShouldPayTotalMoney;
    private View mLineShoulpaytotalmoney;
}
