/*
 * Shows a policy's cash flow as two ViewPager pages, unpaid and paid, and keeps the page and the
 * radio buttons pointing at the same index. The fragments come from the model and are placed with
 * the activity's support FragmentManager. The model's constants serve as page indices for both the
 * radio group and the pager. The toolbar title opens the policy details screen and passes on the
 * policy id this screen was started with.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.ViewPagerAdapter;
import cn.dalritix.cbnewcar.car.mvp.model.port.IPolicyDetailActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IPolicyDetailActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 保单现金流：未还款 / 已还款两页
 */
public class PolicyDetailActivityPresenter extends BaseCoreActivityPresenter<IPolicyDetailActivityView, IPolicyDetailActivityModel> implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    private static final String TAG = PolicyDetailActivityPresenter.class.getSimpleName();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // The model supplies the fragments, and the activity's own FragmentManager hosts them, so
        // their order sets the page indices.
        mView.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mModel.getFragmentList()));
        // The screen always opens on the unpaid page; rbt_policynofinish is a page index from the
        // model, not the radio's view id.
        mView.setCurrentItem(IPolicyDetailActivityModel.rbt_policynofinish);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            //保单详情
            case R.id.tv_policydetailtoolbar:
                // The target class is a presenter, which is the activity itself in this app's
                // structure, so this Intent starts the details screen.
                Intent intent = new Intent(this, PolicyDetailsActivityPresenter.class);
                // Copies the Policyid extra unchanged from this screen's intent; getStringExtra
                // gives null if it was never set.
                intent.putExtra("Policyid", getIntent().getStringExtra("Policyid"));
                gotoActivity(intent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Turns radio view ids into the model's page indices; any other id changes nothing.
        switch (checkedId) {
            case R.id.rbt_policynofinish:
                mView.setCurrentItem(IPolicyDetailActivityModel.rbt_policynofinish);
                break;
            case R.id.rbt_policyhavefinish:
                mView.setCurrentItem(IPolicyDetailActivityModel.rbt_policyhavefinish);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe goes back through the same view method a radio check uses, so both kinds of
        // input move the screen in the same way.
        mView.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
