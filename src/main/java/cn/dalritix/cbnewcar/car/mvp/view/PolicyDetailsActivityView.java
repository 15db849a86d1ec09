/*
 * Shows one policy's details. initView binds the toolbar and ten text fields, and setInitData
 * later fills them from a PolicyDetailsBean supplied by the presenter. setInitData must come after
 * initView, because the TextView fields stay null until initData runs.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.PolicyDetailsBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IPolicyDetailsActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class PolicyDetailsActivityView extends BaseCoreView implements IPolicyDetailsActivityView {


    private LinearLayout mImgBack;
    private TextView mTitle;
    private TextView mTvCompany;
    private TextView mTvPolicyNumber;
    private TextView mTvBusinessPolicyNumber;
    private TextView mTvHighInsurance;
    private TextView mTvBusinessInsurance;
    private TextView mTvTraveltax;
    private TextView mTvinterestrate;
    private TextView mTvTotalPrice;
    private TextView mTvTotalPeriod;
    private TextView mTvInsuranceExpirationDate;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        initToolbar(presenter);
        // initData only looks up views; the text is filled in later by setInitData.
        initData();
    }

    private void initData() {
        mTvCompany = (TextView) findView(R.id.tv_company);
        mTvPolicyNumber = (TextView) findView(R.id.tv_policynumber);
        mTvBusinessPolicyNumber = (TextView) findView(R.id.tv_businesspolicynumber);
        mTvHighInsurance = (TextView) findView(R.id.tv_highinsurance);
        mTvBusinessInsurance = (TextView) findView(R.id.tv_businessinsurance);
        mTvTraveltax = (TextView) findView(R.id.tv_traveltax);
        mTvinterestrate = (TextView) findView(R.id.tv_interestrate);
        mTvTotalPrice = (TextView) findView(R.id.tv_totalprice);
        mTvTotalPeriod = (TextView) findView(R.id.tv_totalperiod);
        mTvInsuranceExpirationDate = (TextView) findView(R.id.tv_insuranceexpirationdate);
    }

    private void initToolbar(IBasePresenter presenter) {
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.policydetails));

        //添加事件
        mImgBack.setOnClickListener(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy_details;
    }

    @Override
    public void setInitData(PolicyDetailsBean data) {
        // Every line reads through getResult(), and all but three also read through
        // getInsuranceExt(). Both must be non-null or a NullPointerException is thrown, and the
        // lines after the failing one are never reached.
        mTvCompany.setText(data.getResult().getInsuranceExt().getInsureCompany());
        mTvPolicyNumber.setText(data.getResult().getInsuranceExt().getInsureNo());
        mTvBusinessPolicyNumber.setText(data.getResult().getInsuranceExt().getCommercialInsuranceNo());
        // These amounts come from the bean's handle methods with a currency unit appended, so a
        // formatted value of 1200 shows as 1200元.
        mTvHighInsurance.setText(data.getResult().getInsuranceExt().handleForceInsuranceAmount() + "元");
        mTvBusinessInsurance.setText(data.getResult().getInsuranceExt().handleCommercialInsuranceAmount() + "元");
        mTvTraveltax.setText(data.getResult().getInsuranceExt().handleVehicleAndVesselTaxAmount() + "元");
        // Rate and period use plain getters with a suffix: a rate of 5.5 shows as 5.5%, and a
        // period of 12 shows as 12期.
        mTvinterestrate.setText(data.getResult().getInterestRate() + "%");
        mTvTotalPrice.setText(data.getResult().handleAmount() + "元");
        mTvTotalPeriod.setText(data.getResult().getPeriod() + "期");
        // The end date is shown exactly as the bean formats it, with no suffix added.
        mTvInsuranceExpirationDate.setText(data.getResult().getInsuranceExt().handleInsuranceEndTime());
    }
}
