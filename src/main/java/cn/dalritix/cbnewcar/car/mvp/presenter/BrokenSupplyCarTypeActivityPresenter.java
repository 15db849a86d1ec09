/*
 * Loads the car type list and adds a hot brands header above it. The first CONTENT result builds
 * the adapter and hands it to the view, then asks for BRANDSHOT. The BRANDSHOT result gets a
 * header from the view, fills it and attaches it to that adapter. Pull to refresh repeats only
 * CONTENT, and later results swap the adapter's data while the header stays. Failures just stop
 * the refresh animation.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.BrokenSupplyCarTypeAdapter;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyCarTypeBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IBrokenSupplyCarTypeActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IBrokenSupplyCarTypeActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.List;

/**
 * 车型选择：车型列表(mode 1)，头部为热门品牌(mode 0)。点击某项由适配器发出事件并关闭本页。
 */
public class BrokenSupplyCarTypeActivityPresenter extends BaseCoreActivityPresenter<IBrokenSupplyCarTypeActivityView, IBrokenSupplyCarTypeActivityModel>
        implements OnMultiPurposeListener {
    private static final String TAG = BrokenSupplyCarTypeActivityPresenter.class.getSimpleName();
    /**
     * Created on the first CONTENT result and then reused, so refreshes keep both the
     * RecyclerView's adapter and the header attached to it.
     */
    private BrokenSupplyCarTypeAdapter brokenSupplyCarTypeAdapter;
    /**
     * 热门品牌头部，只建一次
     */
    private View headView;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        //先请求车型列表，热门品牌在其后请求(头部要挂在列表的适配器上)
        requestForPost(IBrokenSupplyCarTypeActivityModel.CONTENT);
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case IBrokenSupplyCarTypeActivityModel.CONTENT:
                List<BrokenSupplyCarTypeBean.ResultBean> carTypes = mModel.addBrokenSupplyCarType(json);
                // Reusing the adapter through setNewData keeps the already attached header. A new
                // adapter here would not carry it, and the header is requested only while headView
                // is null.
                if (brokenSupplyCarTypeAdapter != null) {
                    brokenSupplyCarTypeAdapter.setNewData(carTypes);
                } else {
                    brokenSupplyCarTypeAdapter = new BrokenSupplyCarTypeAdapter(this, carTypes);
                    mView.setBrokenSupplyCarTypeAdapter(brokenSupplyCarTypeAdapter);
                }
                // The refresh indicator is finished for the first load and for pulls alike.
                mView.finishRefresh();
                // headView is assigned only in the BRANDSHOT branch. While that reply is pending,
                // or after it failed, each CONTENT result asks again. Once it is set, refreshes
                // skip the brands request.
                if (headView == null) {
                    requestForPostNoHint(IBrokenSupplyCarTypeActivityModel.BRANDSHOT);
                }
                break;
            case IBrokenSupplyCarTypeActivityModel.BRANDSHOT:
                //热门品牌
                headView = mView.getHeadView();
                mView.setHeadDataView(mModel.addBrandsHot(json), headView);
                // The header needs the adapter to exist already. The CONTENT-before-BRANDSHOT
                // order ensures this.
                brokenSupplyCarTypeAdapter.setHeaderView(headView);
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        // Any failed request, list or brands, stops the spinner and leaves the adapter and header
        // as they were.
        mView.finishRefresh();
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
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull reloads only the list without a hint. The header is fetched again only if it
        // never arrived.
        requestForPostNoHint(IBrokenSupplyCarTypeActivityModel.CONTENT);
    }

    /**
     * Load more and the pull, release and state callbacks below take no action. onRefresh is the
     * only refresh callback that does.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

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
}
