/*
 * Sets up the policy list screen with a toolbar title and back button, a vertical RecyclerView,
 * and a refresh layout that has both a header and a footer. Pull-down and pull-up events all go to
 * the presenter through one listener. The presenter passes in the adapter with setAdapter and
 * drives the header through startRefresh and finishRefresh. These need initView to have run, since
 * the fields start null.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.PolicyAdapter;
import cn.dalritix.cbnewcar.car.mvp.view.port.IPolicyActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

/**
 * 描述：保单页面
 */
public class PolicyActivityView extends BaseCoreView implements IPolicyActivityView, OnStateChangedListener {


    private RecyclerView mRvPolicy;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTitle;
    private LinearLayout mImgBack;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        initToolbar(presenter);
        initData(presenter);
    }

    private void initData(IBasePresenter presenter) {
        mRvPolicy = (RecyclerView) findView(R.id.rv_policy);
        mRvPolicy.setLayoutManager(new LinearLayoutManager(presenter.exposeActivity()));
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(presenter.exposeContext())); //设置刷新状态头
        // Unlike the order list, a footer is also set, so pulling up past the end produces
        // load-more events for the presenter's listener.
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(presenter.exposeContext()));
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener) presenter); //复杂刷新控制
    }

    /**
     * 刷新后  关闭刷新状态
     */
    @Override
    public void finishRefresh() {
        // Only the header is finished here; no method in this class ends a footer load.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void startRefresh() {
        mRefreshLayout.autoRefresh();
    }

    //初始化Toolbar
    private void initToolbar(IBasePresenter presenter) {
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.mypolicyevent));
        //添加事件
        mImgBack.setOnClickListener(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    public void setAdapter(PolicyAdapter policyAdapter) {
        // Binding comes first, and setEmptyView gets only a layout id with no parent, so it relies
        // on the RecyclerView already bound. An empty policy list shows policy_empty_layout.
        policyAdapter.bindToRecyclerView(mRvPolicy);
        policyAdapter.setEmptyView(R.layout.policy_empty_layout);
        mRvPolicy.setAdapter(policyAdapter);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
