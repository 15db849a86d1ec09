/*
 * Supplies the main screen's four tab fragments and keeps the exit timestamp that the activity
 * reads and writes. It remembers the first tab so that tab's update popup can be reached.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.support.v4.app.Fragment;

import cn.dalritix.cbnewcar.car.mvp.model.port.IMainActivityModel;
import cn.dalritix.cbnewcar.car.mvp.presenter.BrokenSupplyFragmentPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.ChoiceCarFragmentPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainFragmentPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MyFragmentPresenter;
import cn.dalritix.cbnewcar.car.widget.UpdatePopupWindow;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import java.util.ArrayList;
import java.util.List;

public class MainActivityModel extends BaseCoreModel implements IMainActivityModel {

    /**
     * Set only by getFragmentList; it is null before then, which getUpdatePopupWindow checks.
     */
    private MainFragmentPresenter mainFragmentPresenter;

    //退出时间
    public long mExitTime;

    private List<Fragment> mList;

    @Override
    public List<Fragment> getFragmentList() {
        // Each call builds new instances in a fixed order, MainFragmentPresenter,
        // ChoiceCarFragmentPresenter, BrokenSupplyFragmentPresenter and MyFragmentPresenter, and
        // replaces the remembered main fragment.
        mList = new ArrayList<>();
        mainFragmentPresenter = new MainFragmentPresenter();
        mList.add(mainFragmentPresenter);
        mList.add(new ChoiceCarFragmentPresenter());
        mList.add(new BrokenSupplyFragmentPresenter());
        mList.add(new MyFragmentPresenter());
        return mList;
    }

    @Override
    public UpdatePopupWindow getUpdatePopupWindow() {
        // Returns null until getFragmentList has run; after that it asks the most recently built
        // main fragment.
        return mainFragmentPresenter!=null?mainFragmentPresenter.getUpdatePopupWindow():null;
    }

    //获取退出时间
    @Override
    public long getExitTime() {
        // Plain stored value; it is 0 until setExitTime is called.
        return mExitTime;
    }

    //设置退出时间
    @Override
    public void setExitTime(long exitTime) {
        mExitTime = exitTime;
    }
}
