/*
 * Presents a paged list of detail records for one policy, whose id comes from the host activity's
 * intent extra "Policyid". onLazyInitView hands the id to the model and loads page 0.
 * Pull-to-refresh and payment-result events from EventBus reload page 0 with mode 0, and a
 * finished footer loads the next page with mode 1. requestResult handles both modes: it parses the
 * data through the model, builds the adapter on the first result and only notifies it on later
 * ones, then stops the refresh animation. pageIndex is passed to the model with addRefreshData
 * before each reload or next-page request, and a failed mode 1 request steps it back.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.dalritix.cbnewcar.car.adapter.HavePolicyDetailAdapter;
import cn.dalritix.cbnewcar.car.bean.HavePolicyDetailBean;
import cn.dalritix.cbnewcar.car.bean.PoLicyDetailBuyResultBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IHavePolicyDetailFragmentModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IHavePolicyDetailFragmentView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreFragmentPresenter;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HavePolicyDetailFragmentPresenter
        extends BaseCoreFragmentPresenter<IHavePolicyDetailFragmentView, IHavePolicyDetailFragmentModel>
        implements OnMultiPurposeListener {
    private static final String TAG = HavePolicyDetailFragmentPresenter.class.getSimpleName();
    /**
     * Built on the first successful result and reused after that; later results reach the screen
     * only through the list it was built with, since newly returned lists are never passed to it.
     */
    private HavePolicyDetailAdapter havePolicyDetailAdapter;
    /**
     * Zero-based page counter: 0 for a reload, raised by one for each footer load. Example: two
     * footer loads take it to 2, and if the second one fails it drops back to 1.
     */
    int pageIndex = 0;
    private String policyId;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // Registration lets success() receive payment results; onDestroy unregisters, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it starts a request and updates the adapter. policyId stays
     * null until onLazyInitView has run, so an earlier event is ignored. pageIndex is reset to 0
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(PoLicyDetailBuyResultBean poLicyDetailBuyResultBean) {
        //支付成功后就刷新数据
        if (null != policyId) {
            pageIndex = 0;
            mModel.addRefreshData(pageIndex);
            requestForPostNoHint(0);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Intent intent = getActivity().getIntent();
        // If the extra is missing, policyId stays null, the model receives null, and success()
        // ignores every later payment event.
        String Policyid = intent.getStringExtra("Policyid");
        this.policyId = Policyid;
        Log.i(TAG, "onLazyInitView: 看看谁先走" + policyId);
        mModel.setPolicyId(policyId);
        // The model must hold the id before this first request; the mode 0 result is what first
        // builds the adapter.
        requestForPostNoHint(0);
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case 0:
            case 1:
                List<HavePolicyDetailBean.ResultBean.DataBean> haveRepayMentBean = mModel.getHavePolicyDetailBean(json, mode);
                if (havePolicyDetailAdapter != null) {
                    havePolicyDetailAdapter.notifyDataSetChanged();
                }else {
                    havePolicyDetailAdapter = new HavePolicyDetailAdapter(getActivity(), haveRepayMentBean);
                    mView.setAdapter(havePolicyDetailAdapter);
                }
                //停止刷新
                mView.finishRefresh();
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        // Only a next-page failure rolls back the increment from onFooterFinish, so the next
        // footer load asks for the same page again; a failed reload leaves pageIndex at 0.
        if (mode == 1) {
            pageIndex--;
        }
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
        // Runs whenever the footer animation finishes, whatever success says: the counter moves up
        // first, then the model gets the new page, then mode 1 requests it.
        pageIndex++;
        mModel.addRefreshData(pageIndex);
        requestForPostNoHint(1);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-down reload restarts at page 0, and requestResult treats its mode 0 result the
        // same way as a mode 1 page.
        pageIndex = 0;
        mModel.addRefreshData(pageIndex);
        requestForPostNoHint(0);
    }

    /**
     * Forwards state changes to the view, which therefore has to implement OnStateChangedListener,
     * or the cast throws ClassCastException.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ((OnStateChangedListener) mView).onStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
