/*
 * Shows the repayment type choice and opens the loan repayment or the policy repayment screen for
 * the chosen button. Back closes the page. Neither target receives extras or returns a result
 * here.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.IChoiceRepaymentActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IChoiceRepaymentActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 选择还款类型: 我的贷款 或 我的保单
 */
public class ChoiceRepaymentActivityPresenter extends BaseCoreActivityPresenter<IChoiceRepaymentActivityView, IChoiceRepaymentActivityModel> {
    private static final String TAG = ChoiceRepaymentActivityPresenter.class.getSimpleName();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_needpayrement://还贷款
                gotoActivity(RepaymentEventActivityPresenter.class);
                break;
            case R.id.tv_needpaybaodan://还保单
                gotoActivity(PolicyActivityPresenter.class);
                break;
            // Any other clicked id is ignored here, after the base presenter's onClick has already
            // run.
            default:
                break;
        }
    }
}
