/*
 * Shows the user's orders in a pull-to-refresh list. initPresenter posts the ORDERLIST request,
 * and requestResult turns the reply into list rows through the model. A pull refresh sends the
 * same request again, and its reply goes through the same branch. Success and failure both call
 * finishRefresh, so the header indicator always stops after a request. Refresh state changes are
 * passed on to the view, so the view must implement OnStateChangedListener.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.OrderListAdapter;
import cn.dalritix.cbnewcar.car.mvp.model.port.IOrderListActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IOrderListActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/**
 * 订单列表: mode 0 loads the list on start and on each pull refresh.
 */
public class OrderListActivityPresenter extends BaseCoreActivityPresenter<IOrderListActivityView, IOrderListActivityModel>
        implements OnMultiPurposeListener {
    /**
     * Stays null until the first ORDERLIST reply arrives; whether it is null decides between
     * building the adapter and replacing its data.
     */
    private OrderListAdapter orderListAdapter;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // The first load when the screen starts; the reply is handled in the ORDERLIST branch of
        // requestResult.
        requestForPost(IOrderListActivityModel.ORDERLIST);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; this screen only adds closing on the back row.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        // The base class gets the reply first; the switch below then handles only the modes this
        // screen sends.
        super.requestResult(mode, json, msg);
        switch (mode) {
            case IOrderListActivityModel.ORDERLIST:
                // 适配器只绑定一次，刷新后替换数据
                if (orderListAdapter == null) {
                    // The H5 token is read from the model only here, when the adapter is created;
                    // later replies only pass new row data to the existing adapter.
                    orderListAdapter = new OrderListAdapter(this, mModel.addData(json), mModel.getH5token());
                    mView.setAdapter(orderListAdapter);
                } else {
                    // addData parses each new reply again, and the result replaces the adapter's
                    // rows, so a refresh shows only the latest server list.
                    orderListAdapter.setNewData(mModel.addData(json));
                }
                //停止刷新
                mView.finishRefresh();
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        // This runs for every failed mode, so a refresh that fails still stops the spinning
        // header.
        mView.finishRefresh();
    }

    @Override
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    /**
     * There is no paging here, so pulling up loads nothing; the whole list is reloaded only
     * through onRefresh.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Uses the NoHint variant for the pull gesture; the reply goes through the same ORDERLIST
        // branch, where the adapter already exists and gets new data.
        requestForPostNoHint(IOrderListActivityModel.ORDERLIST);
    }

    /**
     * The cast throws ClassCastException if the view does not implement OnStateChangedListener.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ((OnStateChangedListener) mView).onStateChanged(refreshLayout, oldState, newState);
    }
}
