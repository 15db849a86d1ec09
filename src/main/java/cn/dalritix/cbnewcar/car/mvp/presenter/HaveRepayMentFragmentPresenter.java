/*
 * Presents the paged repayment list, loading it with mode 1 for the first page and for reloads and
 * with mode 2 for each next page. The first request runs from onLazyInitView. Pull-to-refresh and
 * payment-result events from EventBus reset pageIndex to 0, and a finished footer raises it; each
 * of these passes the page to the model with addRefreshData before requesting. requestResult
 * parses either mode through the model, builds the adapter once and afterwards only notifies it,
 * then stops the refresh animation. On failure, mode 1 shows a toast and mode 2 steps pageIndex
 * back.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.dalritix.cbnewcar.car.adapter.HaveRepayMentAdapter;
import cn.dalritix.cbnewcar.car.bean.HaveNoRepayMentBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentDetailBuyResultBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IHaveRepayMentFragmentModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IHaveRepayMentFragmentView;
import cn.dalritix.cbnewcar.car.util.ToastUtils;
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

public class HaveRepayMentFragmentPresenter extends
        BaseCoreFragmentPresenter<IHaveRepayMentFragmentView, IHaveRepayMentFragmentModel>
implements OnMultiPurposeListener{
    private static final String TAG = HaveRepayMentFragmentPresenter.class.getSimpleName();
    /**
     * Created on the first result from the parsed list and the model's getData(); later results
     * are not passed in and are only signalled with notifyDataSetChanged.
     */
    private HaveRepayMentAdapter haveRepayMentAdapter;
    /**
     * Zero-based page counter shared by reload, next-page and failure handling. After one footer
     * load it is 1, and a failed mode 2 request puts it back to 0.
     */
    int pageIndex = 0;
    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without this call success() never receives
        // payment results.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. Unlike the policy list there is no id guard, so every payment event
     * reloads with mode 1 from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(RepayMentDetailBuyResultBean repayMentDetailBuyResultBean) {
        //支付成功后就刷新数据
        pageIndex = 0;
        mModel.addRefreshData(pageIndex);
        requestForPostNoHint(1);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load makes no addRefreshData call, unlike reloads and next-page loads.
        requestForPostNoHint(1);
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case 1:
            case 2:
                List<HaveNoRepayMentBean.ResultBean.CashFlowsBean> haveNoRepayMentBean = mModel.getHaveRepayMentBean(json, mode);
                if (haveRepayMentAdapter != null) {
                    haveRepayMentAdapter.notifyDataSetChanged();
                }else {
                    haveRepayMentAdapter = new HaveRepayMentAdapter(getActivity(), haveNoRepayMentBean, mModel.getData());
                    mView.setAdapter(haveRepayMentAdapter);
                }
                //停止刷新
                mView.finishRefresh();
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        switch (mode) {
            case 1:
                ToastUtils.show(getActivity(), "请求失败", Toast.LENGTH_LONG);
                break;
            case 2:
                // Rolling back keeps the counter on the last page that loaded, so the next footer
                // load asks for the failed page again.
                pageIndex--;
                break;
        }
        // Runs for every mode, including modes that requestResult ignores, so the refresh
        // animation always stops after a failure.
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
        // Runs whenever the footer finishes, ignoring success: the counter moves up first, then
        // the model gets the page, then the mode 2 request is sent.
        pageIndex++;
        mModel.addRefreshData(pageIndex);
        requestForPost(2);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 0;
        mModel.addRefreshData(pageIndex);
        requestForPost(1);
    }

    /**
     * Forwards to the view, which must implement OnStateChangedListener or the cast throws.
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
