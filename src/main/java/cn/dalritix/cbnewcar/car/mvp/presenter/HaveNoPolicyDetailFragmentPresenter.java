/*
 * Pages the detail records of one policy into a pull-to-refresh list inside a fragment.
 * onLazyInitView reads the policy id from the host activity's intent, gives it to the model and
 * posts mode 0. Pull-down resets pageNo to 0 and posts mode 0, while a finished footer increments
 * it and posts mode 1. Both pass the page to the model through addRefreshData first. Both modes
 * are parsed by the model, the adapter is created once from the first list, and a
 * PoLicyDetailBuyResultBean event reloads page 0.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.dalritix.cbnewcar.car.adapter.HaveNoPolicyDetailAdapter;
import cn.dalritix.cbnewcar.car.bean.HaveNoPolicyDetailBean;
import cn.dalritix.cbnewcar.car.bean.PoLicyDetailBuyResultBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IHaveNoPolicyDetailFragmentModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IHaveNoPolicyDetailFragmentView;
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

public class HaveNoPolicyDetailFragmentPresenter extends BaseCoreFragmentPresenter<IHaveNoPolicyDetailFragmentView,IHaveNoPolicyDetailFragmentModel> implements OnMultiPurposeListener {
    private HaveNoPolicyDetailAdapter haveNoPolicyDetailAdapter;
/**
 * Page index sent to the model. It starts at 0, rises by one per load-more, and is rolled back
 * when a mode 1 request fails.
 */
int pageNo=0;
    private static final String TAG = HaveNoPolicyDetailFragmentPresenter.class.getSimpleName();
    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so success() only fires in between.
        EventBus.getDefault().register(this);
    }
    /**
     * Null until onLazyInitView, which is why success() checks it.
     */
    private String policyId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(PoLicyDetailBuyResultBean poLicyDetailBuyResultBean){
            // Events that arrive before the policy id is known are ignored instead of posting a
            // request without it.
            if(policyId!=null){
                pageNo=0;
                mModel.addRefreshData(pageNo);
                requestForPostNoHint(0);
            }

    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Reads the same "Policyid" key that ChooseRepaymentPlanActivityPresenter puts into its
        // intent.
        policyId = getActivity().getIntent().getStringExtra("Policyid");
        Log.i(TAG, "onLazyInitView: "+policyId);
        mModel.setPolicyId(policyId);
        requestForPostNoHint(0);
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode){
            case 0:
            case 1:
                List<HaveNoPolicyDetailBean.ResultBean.DataBean> haveNoRepayMentBean =mModel.getHaveNoPolicyDetailBean(json, mode);
                // Only the first result builds the adapter. Later results are not handed to it,
                // and only notifyDataSetChanged is called.
                if (haveNoPolicyDetailAdapter != null) {
                    haveNoPolicyDetailAdapter.notifyDataSetChanged();
                } else {
                    haveNoPolicyDetailAdapter =new HaveNoPolicyDetailAdapter(getActivity(), haveNoRepayMentBean);
                    mView.setAdapter(haveNoPolicyDetailAdapter);
                }
                // Runs for both modes, so either the header or the footer animation is ended.
                mView.finishRefresh();
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        // Only a load-more advances the page, so only it is undone. For example, pageNo 2 goes to
        // 3 on the footer, and a failure returns it to 2, so the next load-more asks for page 3
        // again.
        if (mode == 1) {
            pageNo--;
        }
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
        // The page is advanced and handed to the model before the mode 1 request that uses it.
        pageNo++;
        mModel.addRefreshData(pageNo);
        requestForPostNoHint(1);
    }

    @Override//替代刷新加载
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-down always restarts from page 0 with mode 0.
        pageNo=0;
        mModel.addRefreshData(pageNo);
        requestForPostNoHint(0);
    }

    /**
     * The view must implement OnStateChangedListener, or this cast throws ClassCastException.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ((OnStateChangedListener)mView).onStateChanged(refreshLayout,oldState,newState);
    }
    @Override
    public void onDestroy() {
        // Unregistering here ends event delivery once the fragment is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
