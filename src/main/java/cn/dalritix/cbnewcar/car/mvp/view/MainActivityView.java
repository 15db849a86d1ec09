/*
 * Main tab screen: a NoScrollViewPager holds the pages and a RadioGroup of four buttons selects
 * them. initView passes the presenter as the group's change listener. The presenter supplies the
 * adapter through setAdapter and switches pages with setCurrentItem, which also checks the
 * matching button.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.IMainActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.widgetlibrary.widget.NoScrollViewPager;

public class MainActivityView extends BaseCoreView implements IMainActivityView {
    private RadioButton mMain;
    private RadioButton mChioseCar;
    private RadioButton mBrokenSupply;
    private RadioButton mMy;
    private RadioGroup mRadioGroup;
    IBasePresenter presenter;
    private NoScrollViewPager mViewPager;
    private static final String TAG = MainActivityView.class.getSimpleName();
    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        mViewPager = (NoScrollViewPager) findView(R.id.vp_main);
        mMain = (RadioButton) findView(R.id.rbt_main);
        mChioseCar = (RadioButton) findView(R.id.rbt_chioseCar);
        mBrokenSupply = (RadioButton) findView(R.id.rbt_brokenSupply);
        mMy = (RadioButton) findView(R.id.rbt_my);
        mRadioGroup = (RadioGroup) findView(R.id.radioGroup);
        // The presenter must implement RadioGroup.OnCheckedChangeListener, or this cast throws
        // ClassCastException.
        mRadioGroup.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) presenter);
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        try {
            mViewPager.setAdapter(adapter);

            // Keeps every other page alive: with four buttons in the group the limit is 3.
            // getChildCount counts all children, not just buttons. Any exception is printed and
            // swallowed.
            mViewPager.setOffscreenPageLimit(mRadioGroup.getChildCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void setCurrentItem(int position) {
        Log.i(TAG, "setCurrentItem: "+position);
        mViewPager.setCurrentItem(position);
        // Positions 0 to 3 map to the four buttons in order. Any other position moves the pager
        // but checks no button. Checking a button in the group also fires the presenter's change
        // listener.
        if(position==0){
            mMain.setChecked(true);
        }else if(position==1){
            mChioseCar.setChecked(true);
        }else if(position==2){
            mBrokenSupply.setChecked(true);
        }else if(position==3){
            mMy.setChecked(true);
        }

    }


}
