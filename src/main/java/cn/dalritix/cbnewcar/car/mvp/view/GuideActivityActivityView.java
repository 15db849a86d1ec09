/*
 * Sets up a guide pager screen with no toolbar, sending page-change events to the presenter, which
 * must implement ViewPager.OnPageChangeListener.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v4.view.ViewPager;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.IGuideActivityActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class GuideActivityActivityView extends BaseCoreView implements IGuideActivityActivityView {
    private ViewPager mGlide;
    @Override
    public void initView(IBasePresenter p) {
        super.initView(p);
        mGlide = (ViewPager) findView(R.id.vp_glide);
        // This uses the older single-listener setter, so any other page listener set the same way
        // is replaced.
        mGlide.setOnPageChangeListener((ViewPager.OnPageChangeListener) p);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public boolean enableToolBar() {
        // Returning false turns off the toolbar that BaseCoreView would otherwise provide.
        return false;
    }
}
