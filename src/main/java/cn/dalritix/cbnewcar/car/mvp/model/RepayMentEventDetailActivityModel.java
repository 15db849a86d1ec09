/*
 * Supplies the two pages of the repayment event detail screen as Fragment instances.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.support.v4.app.Fragment;

import cn.dalritix.cbnewcar.car.mvp.model.port.IRepayMentEventDetailActivityModel;
import cn.dalritix.cbnewcar.car.mvp.presenter.HaveNoRepayMentFragmentPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.HaveRepayMentFragmentPresenter;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import java.util.ArrayList;
import java.util.List;

public class RepayMentEventDetailActivityModel extends BaseCoreModel implements IRepayMentEventDetailActivityModel {
    private static final String TAG = RepayMentEventDetailActivityModel.class.getSimpleName();
    private List<Fragment> mList;

    @Override
    public List<Fragment> getFragmentList() {
        // Each call builds a fresh list with fresh fragments: index 0 holds
        // HaveNoRepayMentFragmentPresenter and index 1 HaveRepayMentFragmentPresenter, so callers
        // that use positions depend on this order.
        mList = new ArrayList<>();
        mList.add(new HaveNoRepayMentFragmentPresenter());
        mList.add(new HaveRepayMentFragmentPresenter());
        return mList;
    }
}
