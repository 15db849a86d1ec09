/*
 * Builds a vertical list in a pull-to-refresh layout that the presenter fills and refreshes.
 * initView creates the list, attaches the refresh header and footer, and routes refresh events to
 * the presenter by casting it to OnMultiPurposeListener, which throws if the presenter lacks that
 * interface. setAdapter uses the list that initView made, so it must come afterwards. The
 * presenter starts a refresh with startRefresh and ends it with finishRefresh.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.HaveRepayMentAdapter;
import cn.dalritix.cbnewcar.car.mvp.view.port.IHaveRepayMentFragmentView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class HaveRepayMentFragmentView extends BaseCoreView implements IHaveRepayMentFragmentView, OnStateChangedListener {


    private RecyclerView mRvHaveRepayMentEvent;
    private SmartRefreshLayout mRefreshLayout;


    @Override
    public void initView(IBasePresenter which) {
        super.initView(which);
        mRvHaveRepayMentEvent = (RecyclerView) findView(R.id.rv_haverepaymentevent);
        mRvHaveRepayMentEvent.setLayoutManager(new LinearLayoutManager(which.exposeActivity()));
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(which.exposeContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(which.exposeContext()));
        // Events go to the presenter; the onStateChanged method of this class is not registered
        // here.
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener) which);
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void startRefresh() {
        // Triggers a refresh in code, showing the header and calling the presenter's refresh
        // callback.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_have_repay_ment;
    }

    @Override
    public void setAdapter(HaveRepayMentAdapter haveRepayMentAdapter) {
        // Binding to the list comes first; the empty layout then shows whenever the adapter is
        // empty.
        haveRepayMentAdapter.bindToRecyclerView(mRvHaveRepayMentEvent);
        // The same empty layout is used by HaveNoRepayMentFragmentView.
        haveRepayMentAdapter.setEmptyView(R.layout.haverepayment_empty_layout);
        mRvHaveRepayMentEvent.setAdapter(haveRepayMentAdapter);
    }


    /**
     * Intentionally does nothing when the refresh state changes.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
