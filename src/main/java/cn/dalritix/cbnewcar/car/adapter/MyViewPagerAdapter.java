/*
 * Shows a fixed list of prebuilt views as pager pages: each view is attached to the container when
 * its page is created and detached when it is destroyed, and the view itself serves as the page
 * key.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages made of ready views, one page per view.
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> mViewList;

    public MyViewPagerAdapter(ArrayList<View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the list after removal, so the same object can be added again when its
        // page comes back.
        container.removeView((View) object);
    }
}
