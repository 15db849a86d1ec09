/*
 * Sets up the order list screen. initView finds the toolbar, the order RecyclerView with a
 * vertical LinearLayoutManager, and the refresh layout, then sends back-button clicks and refresh
 * callbacks to the presenter. The presenter later supplies the adapter through setAdapter and
 * drives the header with startRefresh and finishRefresh. All of these need initView to have run
 * first.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.OrderListAdapter;
import cn.dalritix.cbnewcar.car.mvp.view.port.IOrderListActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class OrderListActivityView extends BaseCoreView implements IOrderListActivityView, OnStateChangedListener {


    private RecyclerView mRvOrderListContent;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTitle;
    private LinearLayout mImgBack;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        initToolbar(presenter);
        mRvOrderListContent = (RecyclerView) findView(R.id.rv_orderlistcontent);
        mRvOrderListContent.setLayoutManager(new LinearLayoutManager(presenter.exposeContext()));
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(presenter.exposeContext())); //设置刷新状态头
        // The presenter must implement OnMultiPurposeListener, otherwise this cast throws
        // ClassCastException.
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener) presenter); //复杂刷新控制
    }

    @Override
    public void setAdapter(OrderListAdapter orderListAdapter) {
        // The adapter is bound before the empty view is set. The empty layout is inflated into the
        // RecyclerView's parent, so the list must already sit inside a ViewGroup, and an empty
        // order list then shows haverepayment_empty_layout.
        orderListAdapter.bindToRecyclerView(mRvOrderListContent);
        orderListAdapter.setEmptyView(R.layout.haverepayment_empty_layout, (ViewGroup) mRvOrderListContent.getParent());
        mRvOrderListContent.setAdapter(orderListAdapter);
    }

    /**
     * 刷新后  关闭刷新状态
     */
    @Override
    public void finishRefresh() {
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
        // The title text is read from string resources through the presenter's Context.
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.orderlist));
        mImgBack.setOnClickListener(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
