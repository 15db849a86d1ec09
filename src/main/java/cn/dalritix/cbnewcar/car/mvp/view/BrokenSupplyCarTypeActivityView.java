/*
 * Builds the car-type picker screen as a passive view that the presenter drives. initView sets the
 * title bar, the vertical content list and a pull-to-refresh layout, and routes back clicks and
 * refresh events to the presenter. The presenter then calls getHeadView to inflate a row of hot
 * brands, setHeadDataView to fill that row, and setBrokenSupplyCarTypeAdapter to fill the main
 * list. The presenter is kept in a field because the head-view methods reach the activity through
 * it after initView has returned.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.BrandsHotAdapter;
import cn.dalritix.cbnewcar.car.adapter.BrokenSupplyCarTypeAdapter;
import cn.dalritix.cbnewcar.car.bean.BrandHotBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IBrokenSupplyCarTypeActivityView;
import cn.dalritix.cbnewcar.car.widget.CustomLinearLayoutManager;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

import java.util.List;

public class BrokenSupplyCarTypeActivityView extends BaseCoreView implements IBrokenSupplyCarTypeActivityView {
    private TextView mTvTitle;
    private LinearLayout mImgBack;
    private RecyclerView mrvBrokenSupplyContent;
    private RecyclerView mrvBrokenSupplyBrand;
    private SmartRefreshLayout mRefreshLayout;
    private BrandsHotAdapter brandsHotAdapter;
    private IBasePresenter presenter;

    @Override
    public void initView(IBasePresenter presenter) {
        // The base class is set up with the presenter first, and only then are child views looked
        // up through findView.
        super.initView(presenter);
        initTitle(presenter);
        this.presenter = presenter;
        mrvBrokenSupplyContent = findView(R.id.rv_brokensupply_content);
        mrvBrokenSupplyContent.setLayoutManager(new LinearLayoutManager(presenter.exposeContext()));
        mRefreshLayout = findView(R.id.brokensupply_refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(presenter.exposeContext()));
        // The presenter must also implement OnMultiPurposeListener, or this cast throws
        // ClassCastException. Refresh gestures and state changes go straight to the presenter.
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener) presenter);
    }

    private void initTitle(IBasePresenter presenter) {
        mTvTitle = findView(R.id.tv_title);
        mTvTitle.setText("选择车型");
        mImgBack = findView(R.id.ll_back);
        // The presenter is used as the click listener, so presses on the back area are handled by
        // the presenter.
        mImgBack.setOnClickListener(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_broken_supply_car_type;
    }

    @Override
    public void setBrokenSupplyCarTypeAdapter(BrokenSupplyCarTypeAdapter brokenSupplyCarTypeAdapter) {

        mrvBrokenSupplyContent.setAdapter(brokenSupplyCarTypeAdapter);
    }

    @Override
    public View getHeadView() {
        // The view is inflated against the content list's parent so it gets matching layout
        // params, but it is not attached. The caller decides where it goes. This needs initView to
        // have run, because it uses both presenter and mrvBrokenSupplyContent.
        View bannerView = presenter.exposeActivity().getLayoutInflater().inflate(R.layout.activity_broken_supply_brand_hot, (ViewGroup) mrvBrokenSupplyContent.getParent(), false);
        // mrvBrokenSupplyBrand is only assigned here, so getHeadView must be called before
        // setHeadDataView.
        mrvBrokenSupplyBrand = bannerView.findViewById(R.id.rv_brokensupply_brand);
        CustomLinearLayoutManager layout = new CustomLinearLayoutManager(presenter.exposeActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Scrolling is switched off through the custom manager, so the horizontal brand row stays
        // fixed.
        layout.setScrollEnabled(false);
        mrvBrokenSupplyBrand.setLayoutManager(layout);
        return bannerView;
    }

    @Override
    public void setHeadDataView(List<BrandHotBean.ResultBean> brandHotList, View brandHotView) {
        // The first call creates the adapter with brandHotList. Later calls only ask that adapter
        // to redraw, so the rows shown come from the list object passed on the first call.
        if (brandsHotAdapter != null) {
            brandsHotAdapter.notifyDataSetChanged();
        } else {
            brandsHotAdapter = new BrandsHotAdapter(presenter.exposeActivity(), brandHotList);
            mrvBrokenSupplyBrand.setAdapter(brandsHotAdapter);
        }

    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void startRefresh() {
        // autoRefresh plays the header animation and fires the refresh callback, which ends up at
        // the presenter registered in initView.
        mRefreshLayout.autoRefresh();
    }
}
