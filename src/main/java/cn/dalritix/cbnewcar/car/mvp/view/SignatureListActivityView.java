/*
 * Shows the terms of a car purchase plan and switches between two layouts: one asking the user to
 * confirm and sign, and one showing the details after signing. initView binds the toolbar first
 * and then the detail widgets, and starts in the confirm layout. The presenter should call
 * setIntentionSignStatus and setCaseNo before setResult, because setResult reads both fields to
 * pick the layout and fill in the case number. Clicks on the phone, confirm and contract rows all
 * go to the presenter.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.SignatureListBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISignatureListActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class SignatureListActivityView extends BaseCoreView implements ISignatureListActivityView {

    private TextView mTvVehicleModel;
    private TextView mTvPlanName;
    private TextView mTvDownPay;
    private TextView mTvFirstPay;
    private TextView mTvSecondPay;
    private TextView mTvPhone;
    private IBasePresenter presenter;
    private TextView mTvSignatureOk;
    private RelativeLayout mRvCar;
    private TextView mTvCar;
    /**
     * Starts at 0, so setResult shows the confirm layout unless setIntentionSignStatus(1) was
     * called first.
     */
    private int intentionSignStatus;
    private LinearLayout mImgBack;
    private TextView mTitle;
    private RelativeLayout mRlGetCarType;
    private TextView mTvGetCartype;
    private RelativeLayout mRlHetong;
    /**
     * Shown in the tv_car field only in the signed layout.
     */
    private String caseNo;
    private static final String TAG = SignatureListActivityView.class.getSimpleName();
    private RelativeLayout mRlHaveGetCarType;
    private LinearLayout mLlHaveRead;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        this.presenter = presenter;
        // Must come before initData, because initData writes the title into the mTitle that
        // initToolbar assigns.
        initToolbar();
        initData();

    }

    private void initData() {
        mTvVehicleModel = findView(R.id.tv_vehicleModel);
        mTvPlanName = findView(R.id.tv_planName);
        mTvDownPay = findView(R.id.tv_downPay);
        mTvFirstPay = findView(R.id.tv_firstPay);
        mTvSecondPay = findView(R.id.tv_secondPay);
        mTvPhone = findView(R.id.tv_phone);
        mTvGetCartype = findView(R.id.tv_getcartype);
        mTvSignatureOk = findView(R.id.tv_signature_ok);
        mRvCar = findView(R.id.rv_car);
        mTvCar = findView(R.id.tv_car);
        mRlGetCarType = findView(R.id.rl_getcartype);
        mRlHaveGetCarType = findView(R.id.rl_havegetcartype);
        mLlHaveRead = findView(R.id.ll_haveread);
        mRlHetong = findView(R.id.rl_hetong);

        mTvPhone.setOnClickListener(presenter);
        mTvSignatureOk.setOnClickListener(presenter);

        // Sets the confirm-state title and visibility as the default until setResult runs.
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.suresignature));
        mRvCar.setVisibility(View.GONE);
        mTvCar.setVisibility(View.GONE);
        mRlHetong.setVisibility(View.GONE);
        mTvGetCartype.setVisibility(View.VISIBLE);
        mRlHaveGetCarType.setVisibility(View.GONE);
    }

    private void initToolbar() {
        mImgBack = findView(R.id.ll_back);
        mTitle = findView(R.id.tv_title);

        mImgBack.setOnClickListener(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_list;
    }

    @Override
    public void setResult(SignatureListBean.ResultBean resultBean) {
        mTvVehicleModel.setText(resultBean.getVehicleModel());
        mTvPlanName.setText(resultBean.getPlanName());
        mTvDownPay.setText(resultBean.getDownPay());
        mTvFirstPay.setText(resultBean.getFirstPay());
        mTvSecondPay.setText(resultBean.getSecondPay());
        // The signed layout hides the confirm button and the have-read row and shows the case
        // number and the contract row.
        if (intentionSignStatus == 1) {
            mTitle.setText(presenter.exposeContext().getResources().getString(R.string.signatureinfo));
            mRvCar.setVisibility(View.VISIBLE);
            mTvCar.setVisibility(View.VISIBLE);
            mTvGetCartype.setVisibility(View.GONE);
            mRlGetCarType.setVisibility(View.GONE);
            mLlHaveRead.setVisibility(View.GONE);
            mTvSignatureOk.setVisibility(View.GONE);
            mRlHaveGetCarType.setVisibility(View.VISIBLE);
            mRlHetong.setVisibility(View.VISIBLE);
            mTvCar.setText(caseNo);

            // The contract row gets its listener only here, so it responds only after a status-1
            // result has been shown.
            mRlHetong.setOnClickListener(presenter);


        } else if (intentionSignStatus == 0) {

            mTitle.setText(presenter.exposeContext().getResources().getString(R.string.suresignature));
            mRvCar.setVisibility(View.GONE);
            mTvCar.setVisibility(View.GONE);
            mRlHetong.setVisibility(View.GONE);
            mTvGetCartype.setVisibility(View.VISIBLE);
            mRlHaveGetCarType.setVisibility(View.GONE);

        }

    }

    @Override
    public void setIntentionSignStatus(int intentionSignStatus) {
        // Only stored; it takes effect at the next setResult call.
        this.intentionSignStatus = intentionSignStatus;
    }

    @Override
    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }
}
