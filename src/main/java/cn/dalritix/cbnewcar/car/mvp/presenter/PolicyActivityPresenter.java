/*
 * Shows the user's policies as a paged list with pull-down refresh and pull-up loading.
 * initPresenter, onRefresh and onFooterFinish each store pageNo in the model with addRefreshData
 * before posting. The order matters, because the model must know the page before the request is
 * sent. The initial load, a refresh and a next-page load use three different modes, and one branch
 * of requestResult handles all of them. The adapter is built from the first list it gets; later
 * replies only trigger notifyDataSetChanged.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.PolicyAdapter;
import cn.dalritix.cbnewcar.car.bean.PolicyBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IPolicyActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IPolicyActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

import java.util.List;

/**
 * 我的保单：分页列表，下拉刷新、上拉加载
 */
public class PolicyActivityPresenter extends BaseCoreActivityPresenter<IPolicyActivityView, IPolicyActivityModel> implements OnMultiPurposeListener {
    private static final String TAG = PolicyActivityPresenter.class.getSimpleName();
    /**
     * Created on the first successful reply of any of the three modes and reused for every later
     * one.
     */
    private PolicyAdapter policyAdapter;
    //页码
    private int pageNo = 0;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        //首次加载第一页
        mModel.addRefreshData(pageNo);
        // The page was set to 0 just above; POLICYDATA is the mode for the initial load.
        requestForPost(IPolicyActivityModel.POLICYDATA);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case IPolicyActivityModel.POLICYHEAD:
            case IPolicyActivityModel.POLICYFOOT:
            case IPolicyActivityModel.POLICYDATA:
                // The mode is passed to getPolicyBean together with the json, so the model can see
                // whether the reply came from the initial load, a refresh or a next-page load.
                List<PolicyBean.ResultBean.DataBean> policyBean = mModel.getPolicyBean(json, mode);
                //适配器只创建一次，之后刷新
                if (policyAdapter == null) {
                    policyAdapter = new PolicyAdapter(this, policyBean);
                    mView.setAdapter(policyAdapter);
                } else {
                    // This only redraws the list, so new rows appear only if getPolicyBean changed
                    // the list object this adapter was created with.
                    policyAdapter.notifyDataSetChanged();
                }
                // Refresh and load-more replies both end here, so the header or footer indicator
                // is stopped either way.
                mView.finishRefresh();
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        // This stops the indicator for any failed mode. pageNo keeps whatever value the gesture
        // gave it.
        mView.finishRefresh();
    }

    @Override//刷新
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

    @Override//加载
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
        //下一页
        pageNo++;
        // For example, after the first page (0), one footer finish makes pageNo 1, stores it in
        // the model, and posts POLICYFOOT for page 1. The next page is requested here when the
        // footer finishes, not in the empty onLoadmore.
        mModel.addRefreshData(pageNo);
        requestForPostNoHint(IPolicyActivityModel.POLICYFOOT);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //回到第一页
        pageNo = 0;
        // Resetting to 0 before storing it means the next footer finish asks for page 1 again,
        // whatever depth was reached before.
        mModel.addRefreshData(pageNo);
        requestForPostNoHint(IPolicyActivityModel.POLICYHEAD);
    }

    /**
     * Passes state changes through to the view. The cast fails at runtime if the view does not
     * implement OnStateChangedListener.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ((OnStateChangedListener) mView).onStateChanged(refreshLayout, oldState, newState);
    }
}
