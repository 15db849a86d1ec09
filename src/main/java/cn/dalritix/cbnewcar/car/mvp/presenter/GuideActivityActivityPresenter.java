/*
 * Runs a two-page onboarding ViewPager whose second page holds an enter button that leads to the
 * main screen. initPresenter inflates both page layouts, sizes the button from the screen width
 * and hands the pages to MyViewPagerAdapter. Tapping the button stores "isfirstguide" as true
 * through SPUtils, opens the main screen and exits. The page-change callback makes the button
 * visible.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.MyViewPagerAdapter;
import cn.dalritix.cbnewcar.car.mvp.model.port.IGuideActivityActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IGuideActivityActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import java.util.ArrayList;

public class GuideActivityActivityPresenter extends BaseCoreActivityPresenter<IGuideActivityActivityView,IGuideActivityActivityModel> implements ViewPager.OnPageChangeListener {
    private LinearLayout mLlBtn;
    private TextView mEnter;
    private ViewPager mGlide;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        //获取手机分辨率宽度
        DisplayMetrics dm = new DisplayMetrics();
        // The width comes from the default display's metrics in pixels, so a screen 1080 px wide
        // gives a width of 540 below.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int SCREEN_WIDTH = dm.widthPixels;
        //找到ViewPager
        mGlide = (ViewPager)mView.findView(R.id.vp_glide);
        LayoutInflater lf = LayoutInflater.from(this);
        View view1 = lf.inflate(R.layout.guide_vp_1, null);
        View view2 = lf.inflate(R.layout.guide_vp_2, null);
        // Both views are looked up in the second page's inflated layout, because that is where
        // they live.
        mEnter= (TextView)view2.findViewById(R.id.tv_btn);
        mLlBtn= (LinearLayout)view2.findViewById(R.id.ll_btn);
        //绑定点击事件
        mEnter.setOnClickListener(this);
        //设置button宽度以适应手机分辨率
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEnter.getLayoutParams();
        // The width is written into mEnter's layout params object, and that same object is then
        // applied to mLlBtn.
        lp.width= SCREEN_WIDTH /2;
        mLlBtn.setLayoutParams(lp);
        //用ArrayList存放VIew对象,使ViewPager加载页面
        ArrayList<View> viewList = new ArrayList<View>();
        viewList.add(view1);
        // List order is page order, so the page with the enter button is shown second.
        viewList.add(view2);
        //自定义ViewPager的Adapter，传入List集合
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(viewList);
        //设置适配器
        mGlide.setAdapter(myViewPagerAdapter);
    }

    @Override
    public void onClick(View v) {
       super.onClick(v);
        switch (v.getId()){
            case R.id.tv_btn:
                // The flag is written before navigating, so it is already stored when exit() runs.
                SPUtils.getInstance().put("isfirstguide", true);
                gotoActivity(MainActivityPresenter.class);
                exit();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any page selection makes the button visible, not just selecting the last page.
        mEnter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
