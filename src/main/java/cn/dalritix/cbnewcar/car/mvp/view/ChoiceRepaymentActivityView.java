/*
 * Sets up the repayment-type choice screen. The toolbar title comes from a string resource, and
 * the back button and both option texts send their clicks to the presenter, which must implement
 * View.OnClickListener or the casts throw.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.IChoiceRepaymentActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class ChoiceRepaymentActivityView extends BaseCoreView implements IChoiceRepaymentActivityView {
    private LinearLayout mImgBack;
    private TextView mTitle;
    private TextView mTvNeedPayrement,mTvNeedPaybaodan;
    @Override
    public void initView(IBasePresenter p) {
        super.initView(p);
        // Both helpers look views up in the layout inflated by super.initView, so that call must
        // come first.
        initToolbar(p);
        initData(p);
    }
    private void initData(IBasePresenter p) {
        mTvNeedPayrement = (TextView) findView(R.id.tv_needpayrement);
        mTvNeedPaybaodan = (TextView) findView(R.id.tv_needpaybaodan);
        mTvNeedPayrement.setOnClickListener((View.OnClickListener) p);
        mTvNeedPaybaodan.setOnClickListener((View.OnClickListener) p);
    }
   private void initToolbar(IBasePresenter p) {
            mImgBack = (LinearLayout) findView(R.id.ll_back);
            mTitle = (TextView) findView(R.id.tv_title);
            mTitle.setText("" + p.exposeContext().getResources().getString(R.string.choicerepaytype));
            mImgBack.setOnClickListener((View.OnClickListener) p);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_repayment;
    }
}
