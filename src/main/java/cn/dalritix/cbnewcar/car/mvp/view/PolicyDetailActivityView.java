/*
 * Builds the policy detail screen as a two-page ViewPager with a matching pair of radio buttons
 * and its own toolbar. The presenter receives radio checks, page swipes and toolbar clicks, so it
 * must implement RadioGroup.OnCheckedChangeListener and ViewPager.OnPageChangeListener, or the
 * casts in initView throw. When the presenter changes the page, setCurrentItem keeps the pager and
 * the buttons in step.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.IPolicyDetailActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

/**
 * 描述：保单详情
 */
public class PolicyDetailActivityView extends BaseCoreView implements IPolicyDetailActivityView {


    private ImageView mImgBack;
    private TextView mTitle;
    private ViewPager mViewPager;
    private RadioButton mRbtNoFinish;
    private RadioButton mRbtHaveFinish;
    private RadioGroup mRadioGroupAccountCenter;
    private TextView mTvPolicyDetailToolbar;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        mViewPager = (ViewPager) findView(R.id.vp_policydetail);
        mRbtNoFinish = (RadioButton) findView(R.id.rbt_policynofinish);
        mRbtHaveFinish = (RadioButton) findView(R.id.rbt_policyhavefinish);
        mRadioGroupAccountCenter = (RadioGroup) findView(R.id.radioGroup_accountcenter);
        mRadioGroupAccountCenter.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) presenter);
        initToolbar(presenter);
        mViewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) presenter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy_detail;
    }


    private void initToolbar(IBasePresenter presenter) {
        mImgBack = (ImageView) findView(R.id.img_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTvPolicyDetailToolbar = (TextView) findView(R.id.tv_policydetailtoolbar);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.policycashflow));
        mImgBack.setOnClickListener(presenter);
        mTvPolicyDetailToolbar.setOnClickListener(presenter);
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so switching between pages
        // does not rebuild their views.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void setCurrentItem(int position) {
        // Position 0 checks the first button and 1 the second; any other position unchecks both.
        // Checking a button from code also reaches the group's listener, which is the presenter.
        mViewPager.setCurrentItem(position);
        mRbtNoFinish.setChecked(position == 0);
        mRbtHaveFinish.setChecked(position == 1);
    }

}
