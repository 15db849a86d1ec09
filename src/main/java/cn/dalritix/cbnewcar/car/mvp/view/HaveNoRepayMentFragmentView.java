/*
 * Shows a vertical list inside a pull-to-refresh layout whose loading is controlled by the
 * presenter. initView creates the list and the refresh header and footer, and casts the presenter
 * to OnMultiPurposeListener to receive refresh events, so a presenter without that interface makes
 * the cast throw. setAdapter relies on the list built in initView. The presenter calls
 * startRefresh to begin loading and finishRefresh once data has arrived.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.HaveNoRepayMentAdapter;
import cn.dalritix.cbnewcar.car.mvp.view.port.IHaveNoRepayMentFragmentView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class HaveNoRepayMentFragmentView extends BaseCoreView implements IHaveNoRepayMentFragmentView, OnStateChangedListener {


    private RecyclerView mRvHaveNoRepayMentEvent;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public void initView(IBasePresenter which) {
        super.initView(which);
        mRvHaveNoRepayMentEvent = (RecyclerView) findView(R.id.rv_havenorepaymentevent);
        mRvHaveNoRepayMentEvent.setLayoutManager(new LinearLayoutManager(which.exposeActivity()));
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(which.exposeContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(which.exposeContext()));
        // Refresh and load-more callbacks reach the presenter, not the onStateChanged method of
        // this class.
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener) which);
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void startRefresh() {
        // Opens the header in code and fires the refresh callback to the presenter, just as a pull
        // gesture would.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_have_no_repay_ment;
    }

    @Override
    public void setAdapter(HaveNoRepayMentAdapter haveNoRepayMentAdapter) {
        // Binding comes before the empty layout is set; the empty layout shows while the adapter
        // holds no items.
        haveNoRepayMentAdapter.bindToRecyclerView(mRvHaveNoRepayMentEvent);
        // This empty layout is shared with the list in HaveRepayMentFragmentView.
        haveNoRepayMentAdapter.setEmptyView(R.layout.haverepayment_empty_layout);
        mRvHaveNoRepayMentEvent.setAdapter(haveNoRepayMentAdapter);
    }




    /**
     * An empty body: state changes are ignored here.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
