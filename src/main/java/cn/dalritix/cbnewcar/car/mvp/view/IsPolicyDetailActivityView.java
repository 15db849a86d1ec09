/*
 * Shows the details of one policy installment. initView binds the toolbar and then the content
 * views, and routes back and buy clicks to the presenter. The presenter supplies the record
 * through setInitData, which stores it and fills every text field. needPayFinal reads from that
 * stored record, so it is only meaningful after setInitData has run.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.IsPolicyDetailBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IIsPolicyDetailActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class IsPolicyDetailActivityView extends BaseCoreView implements IIsPolicyDetailActivityView {

    private LinearLayout mImgBack;
    private ImageView mImgHavePay;

    private TextView mTitle,mTvShoulDoppenTime,mTvProjectNumber,mTvNeedPayFinal,mTvShouldPaymoney,
            mTvShoulPayTotalMoney,mTvShouldPayTime;
    private TextView mTvBuy;
    /**
     * Null until setInitData runs; needPayFinal depends on it.
     */
    private IsPolicyDetailBean.ResultBean data;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        initToolbar(presenter);
        initData(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_is_policy_detail;
    }

    private void initToolbar(IBasePresenter presenter) {
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.policydetails));
        mImgBack.setOnClickListener(presenter);
    }


    private void initData(IBasePresenter presenter) {
        mTvShoulDoppenTime = (TextView) findView(R.id.tv_shouldoppentime);
        mTvProjectNumber = (TextView) findView(R.id.tv_projectnumber);
        mTvShouldPayTime = (TextView) findView(R.id.tv_shouldpaytime);
        mTvNeedPayFinal = (TextView) findView(R.id.tv_needpayfinal);
        mTvShouldPaymoney = (TextView) findView(R.id.tv_shouldpaymoney);
        mTvShoulPayTotalMoney = (TextView) findView(R.id.tv_shoulpaytotalmoney);
        mTvBuy = (TextView) findView(R.id.tv_buy);
        mTvBuy.setOnClickListener(presenter);
        mImgHavePay = (ImageView) findView(R.id.img_havepay);

    }

    @Override
    public void setInitData(IsPolicyDetailBean.ResultBean data) {
        this.data = data;
        // Status 100 hides the paid image and leaves the buy button as the layout defines it. Any
        // other status shows the paid image and hides the buy button.
        if(data.getStatus()==100){
            mImgHavePay.setVisibility(View.GONE);
        }else{
            mImgHavePay.setVisibility(View.VISIBLE);
            mTvBuy.setVisibility(View.GONE);
        }
        mTvShoulDoppenTime.setText(data.handleRepaymentTime());
        // For example, period 3 is shown as "第3期".
        mTvProjectNumber.setText("第"+data.getPeriod()+"期");
        // Each money field is the bean's formatted string followed by "元".
        mTvShoulPayTotalMoney.setText(data.handleAmount()+"元");
        mTvNeedPayFinal.setText(data.handleNeedPay()+"元");
        mTvShouldPaymoney.setText(data.handleRealPayAmount()+"元");
        mTvShouldPayTime.setText(data.handleRealTime());

    }

    @Override
    public String needPayFinal() {
        // Returns the same formatted value shown in mTvNeedPayFinal, without the "元" suffix.
        String  price = data.handleNeedPay();
        return price;
    }
}
