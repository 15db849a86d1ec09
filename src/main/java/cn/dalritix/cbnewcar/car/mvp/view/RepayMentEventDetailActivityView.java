/*
 * Shows two repayment-bill tabs, unfinished and finished, as a ViewPager paired with a radio
 * group. The presenter is cast to both the group's checked-change listener and the pager's
 * page-change listener, so it must implement both. The page adapter is supplied from outside
 * through setAdapter, and setCurrentItem moves the pager and checks the matching button.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.IRepayMentEventDetailActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

/**
 * 我的还款账单
 */

public class RepayMentEventDetailActivityView extends BaseCoreView implements IRepayMentEventDetailActivityView {

    private ViewPager mViewPager;
    private LinearLayout mImgBack;
    private TextView mTitle;
    private RadioGroup mRadioGroupAccountCenter;
    private RadioButton mRbtNoFinish;
    private RadioButton mRbtHaveFinish;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        mViewPager = (ViewPager) findView(R.id.vp_repaymentevent);
        mRbtNoFinish = (RadioButton) findView(R.id.rbt_nofinish);
        mRbtHaveFinish = (RadioButton) findView(R.id.rbt_havefinish);
        mRadioGroupAccountCenter = (RadioGroup) findView(R.id.radioGroup_accountcenter);
        // This cast throws ClassCastException if the presenter does not implement
        // RadioGroup.OnCheckedChangeListener, and the page-change cast below fails the same way.
        mRadioGroupAccountCenter.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) presenter);
        initToolbar(presenter);
        mViewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repay_ment_event_detail;
    }

    private void initToolbar(IBasePresenter presenter) {
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.myrepaymentstatements));
        mImgBack.setOnClickListener(presenter);
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so with two
        // tabs neither page is destroyed when switching.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
        // Position 0 checks the unfinished button and 1 checks the finished one; any other
        // position leaves both unchecked. Checking a button also notifies the group's listener,
        // which is the presenter.
        mRbtNoFinish.setChecked(position == 0);
        mRbtHaveFinish.setChecked(position == 1);
    }
}
