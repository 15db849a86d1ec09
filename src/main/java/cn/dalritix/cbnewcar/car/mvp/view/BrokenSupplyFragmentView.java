/*
 * Lays out the broken-supply list screen: a toolbar, a drop-down filter menu and a refreshable
 * result list with its filter tags. initView inflates a separate content layout, includeView, that
 * holds the refresh layout, the result list, the reset button, the tag flow and the
 * screening-condition bar. The only place that layout is passed to another view is
 * setDropDownMenu, which gives it to the drop-down menu together with the tab labels and the panel
 * views. setConstellationViews builds those panel views from the presenter's adapters. The
 * presenter receives clicks, refresh events and tag clicks, and drives the view through the
 * interface methods.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.BrokenSupplyItemAdapter;
import cn.dalritix.cbnewcar.car.adapter.ConstellationAdapter;
import cn.dalritix.cbnewcar.car.adapter.RvConditionAdapter;
import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IBrokenSupplyFragmentView;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.widget.BrokenSupplyDropDownMenu;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The class registers itself as a refresh state listener type, but initView passes the presenter,
 * not this object, to the refresh layout.
 */
public class BrokenSupplyFragmentView extends BaseCoreView implements IBrokenSupplyFragmentView, OnStateChangedListener {
    private final static String TAG = BrokenSupplyFragmentView.class.getSimpleName();
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvContent;
    private TextView mPosition;
    private String locationName;
    private TagFlowLayout mFlowLayout;
    private LinearLayout mScreeningCondition;
    private BrokenSupplyDropDownMenu mDropDownMenu;
    private View includeView;
    private IBasePresenter presenter;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        this.presenter = presenter;
        initToolbar(presenter);
        // No parent is given, so this tree is not on screen yet. initReset and rvCondition both
        // read from includeView, so this inflate must come before them.
        includeView = LayoutInflater.from(presenter.exposeContext()).inflate(R.layout.include_choicecar, null);
        mRefreshLayout = includeView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(presenter.exposeContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(presenter.exposeContext()));
        // The presenter must implement OnMultiPurposeListener, or this cast fails at runtime.
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener) presenter);
        mRvContent = includeView.findViewById(R.id.rv_choicecontent);
        initReset(presenter);
        // The drop-down menu belongs to the root layout, unlike the views above, which come from
        // includeView.
        mDropDownMenu = findView(R.id.broken_supply_dropDownMenu);
        mRvContent.setLayoutManager(new LinearLayoutManager(presenter.exposeContext()));
        rvCondition(presenter);
    }

    private void initReset(IBasePresenter presenter) {
        TextView mReset = includeView.findViewById(R.id.tv_reset);
        mReset.setOnClickListener(presenter);
    }

    private void initToolbar(IBasePresenter presenter) {
        LinearLayout mToolbar = findView(R.id.include_title_supplytoolbar);
        TextView mSearch = mToolbar.findViewById(R.id.tv_supplytoolbar_search);
        mPosition = mToolbar.findViewById(R.id.tv_supplytoolbarposition);
        ImageView mPhone = mToolbar.findViewById(R.id.img_supplytoolbar_phone);
        mPosition.setOnClickListener(presenter);
        mSearch.setOnClickListener(presenter);
        mPhone.setOnClickListener(presenter);
    }


    private void rvCondition(IBasePresenter presenter) {
        mFlowLayout = includeView.findViewById(R.id.fl);
        // The presenter must also implement TagFlowLayout.OnTagClickListener, because tag clicks
        // are routed to it through this cast.
        mFlowLayout.setOnTagClickListener((TagFlowLayout.OnTagClickListener) presenter);
        mScreeningCondition = includeView.findViewById(R.id.ll_screening_conditions);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_broken_supply;
    }

    @Override
    public List<View> setConstellationViews(List<ConstellationAdapter> constellationAdapters) {
        List<View> views = new ArrayList<>();
        for (ConstellationAdapter constellationAdapter : constellationAdapters) {
            RecyclerView recyclerView = new RecyclerView(mRootView.getContext());
            recyclerView.setBackgroundColor(Color.WHITE);
            GridLayoutManager layout = new GridLayoutManager(mRootView.getContext(), 4);
            recyclerView.setLayoutManager(layout);
            recyclerView.setAdapter(constellationAdapter);
            views.add(recyclerView);
        }
        return views;
    }

    @Override
    public void setRvConditionAdapter(RvConditionAdapter rvConditionAdapter) {
        mFlowLayout.setAdapter(rvConditionAdapter);
    }

    @Override
    public void setRvConditionVisible(boolean b) {
        // GONE removes the condition bar from the layout entirely, so the list moves up rather
        // than leaving a blank gap.
        if (b) {
            mScreeningCondition.setVisibility(View.VISIBLE);
        } else {
            mScreeningCondition.setVisibility(View.GONE);
        }

    }


    @Override
    public void showLocation(PositionChoiceBean.ResultBean.CitysBean location) {

    }


    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void startRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setTabText(String s) {
        // The null checks on the menu make these calls do nothing if they arrive before initView
        // has found the menu.
        if (mDropDownMenu != null)
            mDropDownMenu.setTabText(s);
    }

    @Override
    public void setTabTextReset(String s) {
        if (mDropDownMenu != null)
            mDropDownMenu.setTabText(s, 0);
    }

    @Override
    public void setDropDownMenu(List<String> objects, List<View> objects1) {
        // Unlike the other menu methods, this has no null check, so it must run after initView.
        // The tab labels and panel views are expected to line up by index.
        mDropDownMenu.setDropDownMenu(objects, objects1, includeView);
    }

    @Override
    public void closeMenu() {
        if (mDropDownMenu != null)
            mDropDownMenu.closeMenu();
    }

    @Override
    public void startMenu() {
        if (mDropDownMenu != null)
            mDropDownMenu.open(2);
    }

    @Override
    public String getLocation(String location) {
        // Returns its argument unchanged. No view state is read or written.
        return location;
    }

    @Override
    public void showLocation(String location) {
        // The name is kept in locationName as well as shown in the toolbar.
        locationName = location;
        mPosition.setText(locationName);
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void setAdapter(BrokenSupplyItemAdapter mBrokenSupplyItemAdapter) {
        // The adapter is bound to mRvContent before the empty view is built, so the empty view can
        // be inflated against the list's parent for its layout params.
        mBrokenSupplyItemAdapter.bindToRecyclerView(mRvContent);
        View notDataView = presenter.exposeActivity().getLayoutInflater().inflate(R.layout.brokensupply_nodata,
                (ViewGroup) mRvContent.getParent(), false);
        notDataView.findViewById(R.id.tv_callphone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number is read from SPUtils when the button is tapped, not when the
                // adapter is set, so a number stored later is still used.
                String phone = SPUtils.getInstance().getString("phone");
                CommonUtils.callPhone(presenter.exposeActivity(), phone);
            }
        });
        mBrokenSupplyItemAdapter.setEmptyView(notDataView);
        mRvContent.setAdapter(mBrokenSupplyItemAdapter);
    }
}
