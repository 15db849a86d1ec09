/*
 * Lays out the car owner service screen. The two service entries and the back button all send
 * their clicks to the presenter, which tells them apart itself, and the toolbar is restyled with a
 * white back icon, a white title and a fully transparent background.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.ICarOwnerServiceActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class CarOwnerServiceActivityView extends BaseCoreView implements ICarOwnerServiceActivityView {
    private LinearLayout mLlBack;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        TextView mTvViolaTionQuery = (TextView) findView(R.id.tv_violationquery);
        TextView mTvInsuranceApplication = (TextView) findView(R.id.tv_insurance_application);
        mTvViolaTionQuery.setOnClickListener(presenter);
        mTvInsuranceApplication.setOnClickListener(presenter);
        initToolBar(presenter);
    }

    /**
     * Restyles the shared title bar for this screen; the colour "#00ffffff" has alpha 00, so the
     * bar is transparent and whatever lies behind it shows through.
     */
    private void initToolBar(IBasePresenter presenter) {
        mLlBack = (LinearLayout) findView(R.id.ll_back);
        mLlBack.setOnClickListener(presenter);
        TextView mTvTitle = (TextView) findView(R.id.tv_title);
        Toolbar mToolBar = (Toolbar) findView(R.id.include_title_addbar);
        ImageView mImageBack = (ImageView) findView(R.id.img_back);
        Drawable imageDrawable = presenter.exposeContext().getResources().getDrawable(R.drawable.whiteback);
        mImageBack.setImageDrawable(imageDrawable);
        mTvTitle.setText("车主服务");
        mTvTitle.setTextColor(Color.WHITE);
        mToolBar.setBackgroundColor(Color.parseColor("#00ffffff"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_owner_service;
    }
}
