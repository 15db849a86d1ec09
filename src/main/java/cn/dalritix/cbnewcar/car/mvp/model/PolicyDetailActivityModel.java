/*
 * Supplies the two pages of the policy-detail screen as fragments. Each getFragmentList call
 * builds new instances, HaveNoPolicyDetailFragmentPresenter at index 0 and
 * HavePolicyDetailFragmentPresenter at index 1, and replaces the stored list. Callers pick a page
 * by that index.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.support.v4.app.Fragment;

import cn.dalritix.cbnewcar.car.mvp.model.port.IPolicyDetailActivityModel;
import cn.dalritix.cbnewcar.car.mvp.presenter.HaveNoPolicyDetailFragmentPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.HavePolicyDetailFragmentPresenter;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class PolicyDetailActivityModel extends BaseCoreModel implements IPolicyDetailActivityModel {
    public static final String TAG = PolicyDetailActivityModel.class.getSimpleName();
    private List<Fragment> mList;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);

    }

    @Override
    public List<Fragment> getFragmentList() {
        mList = new ArrayList<>();
        mList.add(new HaveNoPolicyDetailFragmentPresenter());
        mList.add(new HavePolicyDetailFragmentPresenter());
        return mList;
    }
}
