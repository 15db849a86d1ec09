/*
 * Shows repayment bills on two ViewPager pages, unpaid and paid, and keeps the radio buttons and
 * the pager in sync. The fragments come from the model and are hosted by the activity's support
 * FragmentManager. The model's rbt_nofinish and rbt_havefinish constants are the page indices for
 * both inputs. A radio check and a swipe both end in mView.setCurrentItem.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.ViewPagerAdapter;
import cn.dalritix.cbnewcar.car.mvp.model.port.IRepayMentEventDetailActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IRepayMentEventDetailActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 我的还款账单: 未还 / 已还 两个标签页
 */
public class RepayMentEventDetailActivityPresenter extends BaseCoreActivityPresenter<IRepayMentEventDetailActivityView, IRepayMentEventDetailActivityModel>
        implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    private static final String TAG = RepayMentEventDetailActivityPresenter.class.getSimpleName();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // The list order from the model decides which page index each bill tab gets.
        mView.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mModel.getFragmentList()));
        // The screen starts on the unpaid page. The constant is a page index from the model, not a
        // view id.
        mView.setCurrentItem(IRepayMentEventDetailActivityModel.rbt_nofinish);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Turns radio view ids into page indices. The default branch ignores any other id.
        switch (checkedId) {
            case R.id.rbt_nofinish://未还
                mView.setCurrentItem(IRepayMentEventDetailActivityModel.rbt_nofinish);
                break;
            case R.id.rbt_havefinish://已还
                mView.setCurrentItem(IRepayMentEventDetailActivityModel.rbt_havefinish);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe hands its position to the same view method that radio checks use, so both kinds
        // of input end in one place.
        mView.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
