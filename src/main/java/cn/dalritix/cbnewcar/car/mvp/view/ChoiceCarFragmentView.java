/*
 * Builds the car-selection screen for an MVP presenter. It takes the toolbar and drop-down menu
 * from the fragment layout and inflates a separate content block holding the refresh layout,
 * result list, reset button and filter-tag area. Every click, tag tap and refresh event goes to
 * the presenter, which is cast to the matching listener type, so it must implement all of them.
 * The presenter then drives the screen through the interface methods: adapters, header and empty
 * views, tab labels, and starting or finishing a refresh. initView must run first, because the
 * other methods use the views and the presenter it stores.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.ChoiceCarItemAdapter;
import cn.dalritix.cbnewcar.car.adapter.ConstellationAdapter;
import cn.dalritix.cbnewcar.car.adapter.RvConditionAdapter;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.MainFragmentOnclickBean;
import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IChoiceCarFragmentView;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.DropDownMenu;
import cn.dalritix.cbnewcar.car.util.SPUtils;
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

public class ChoiceCarFragmentView extends BaseCoreView implements IChoiceCarFragmentView, OnStateChangedListener {
    public final static String TAG = ChoiceCarFragmentView.class.getSimpleName();
    private TextView mPosition;
    private RecyclerView mRvContent;
    private SmartRefreshLayout mRefreshLayout;
    //筛选条目容器
    private LinearLayout mScreeningCondition;
    //筛选条件的标签
    private TagFlowLayout mFlowLayout;
    //下拉菜单
    private DropDownMenu mDropDownMenu;
    /**
     * Content block inflated in initView; the refresh layout, list, reset button and tag area are
     * looked up inside it rather than in the root view, and it reaches the screen only through
     * setDropDownMenu.
     */
    private View includeView;
    private LinearLayout mToolbar;
    private String locationName;
    private MainFragmentOnclickBean mainFragmentData;
    private View notDataView;
    /**
     * Kept for setAdapter, getHeadView and the call-button listener, which need its activity and
     * context after initView returns.
     */
    private IBasePresenter presenter;

    @Override
    public void initView(IBasePresenter p) {
        super.initView(p);
        presenter = p;
        //1.初始化上面的toolbar

        initToolbar(p);
        // Inflated with no parent, so it is not attached here; setDropDownMenu later passes it to
        // the drop-down menu.
        includeView = (View) LayoutInflater.from(p.exposeContext()).inflate(R.layout.include_choicecar, null);

        mRefreshLayout = (SmartRefreshLayout) includeView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(p.exposeContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(p.exposeContext()));
        // The presenter receives refresh and load-more callbacks; the cast throws
        // ClassCastException if it does not implement OnMultiPurposeListener.
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener) p);

        mRvContent = (RecyclerView) includeView.findViewById(R.id.rv_choicecontent);

        // Must come after the inflate above, since the reset button is found inside includeView.
        initReset(p);
        // Looked up in the fragment's own layout, not in includeView.
        mDropDownMenu = (DropDownMenu) findView(R.id.dropDownMenu);

        mRvContent.setLayoutManager(new LinearLayoutManager(p.exposeContext()));

        //初始化下方的筛选条件的条目
        rvCondition(p);

    }

    private void initReset(IBasePresenter p) {

        TextView mReset = (TextView) includeView.findViewById(R.id.tv_reset);
        mReset.setOnClickListener((View.OnClickListener) p);
    }

    /**
     * 获取toolbar容器，上边位置栏的容器
     */
    @Override
    public LinearLayout getToolbar() {
        // Returns null only while initView has not yet run.
        if (mToolbar != null) {

            return mToolbar;
        } else {
            return null;
        }
    }

    /**
     * 初始化顶部的toolbar
     */
    private void initToolbar(IBasePresenter p) {
        mToolbar = (LinearLayout) findView(R.id.include_title_addbar);
        TextView mSearch = (TextView) mToolbar.findViewById(R.id.tv_search);
        mPosition = (TextView) mToolbar.findViewById(R.id.tv_currentposition);
        ImageView mPhone = (ImageView) mToolbar.findViewById(R.id.img_phone);

        mPosition.setOnClickListener((View.OnClickListener) p);
        mSearch.setOnClickListener((View.OnClickListener) p);
        mPhone.setOnClickListener((View.OnClickListener) p);

    }

    /**
     * 初始化下方的筛选条件标签
     */
    private void rvCondition(IBasePresenter p) {
        mFlowLayout = (TagFlowLayout) includeView.findViewById(R.id.fl);
        mFlowLayout.setOnTagClickListener((TagFlowLayout.OnTagClickListener) p);
        mScreeningCondition = (LinearLayout) includeView.findViewById(R.id.ll_screening_conditions);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choicecar;
    }

    @Override
    public List<View> setConstellationViews(List<ConstellationAdapter> mAdapters) {
        List<View> popupViews = new ArrayList<>();
        for (ConstellationAdapter adapter : mAdapters) {
            RecyclerView recyclerView = new RecyclerView(mRootView.getContext());
            recyclerView.setBackgroundColor(Color.WHITE);
            GridLayoutManager manager = new GridLayoutManager(mRootView.getContext(), 4);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            popupViews.add(recyclerView);
        }
        return popupViews;
    }

    @Override
    public void setRvConditionAdapter(RvConditionAdapter mAdapter) {
        mFlowLayout.setAdapter(mAdapter);

    }

    @Override
    public void setRvConditionVisible(boolean visibility) {
        // GONE rather than INVISIBLE, so the hidden filter area also gives up its layout space.
        if (visibility) {
            mScreeningCondition.setVisibility(View.VISIBLE);
        } else {
            mScreeningCondition.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLocation(PositionChoiceBean.ResultBean.CitysBean city) {
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void startRefresh() {
        // autoRefresh plays the header animation and fires the refresh callback on the presenter
        // listener set in initView.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setTabText(String temp) {
        // The null check makes calls that arrive before initView do nothing instead of failing.
        if (mDropDownMenu != null) {
            mDropDownMenu.setTabText(temp);
        }
    }

    @Override
    public void setTabTextReset(String tabName) {
        if (mDropDownMenu != null) {
            mDropDownMenu.setTabText(tabName, 0);
        }
    }

    @Override
    public void setMainFragmentOnclickBean(MainFragmentOnclickBean mainFragmentOnclickBean) {
        this.mainFragmentData = mainFragmentOnclickBean;
    }

    @Override
    public void setDropDownMenu(List<String> headers, List<View> popupViews) {
        // Unlike the tab and menu methods, this one has no null check, so it must come after
        // initView; it hands the inflated content block to the menu together with the headers and
        // popup views.
        mDropDownMenu.setDropDownMenu(headers, popupViews, includeView);

    }

    @Override
    public void closeMenu() {
        if (mDropDownMenu != null) {
            mDropDownMenu.closeMenu();
        }
    }

    @Override
    public void startMenu() {
        if (mDropDownMenu != null) {
            mDropDownMenu.open(2);
        }
    }

    @Override
    public String getLocation(String LatLng) {
        // Returns its argument unchanged.
        return LatLng;
    }

    @Override
    public void showLocation(String location) {
        // The last location is kept in locationName as well as shown in the toolbar text.
        locationName = location;
        mPosition.setText(locationName);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void setAdapter(ChoiceCarItemAdapter mAdapter, List<BannerBean.ResultBean> imageUrl) {
        //list数据
        mAdapter.bindToRecyclerView(mRvContent);
        //设置没有数据的占位图
        notDataView = presenter.exposeActivity().getLayoutInflater().inflate(R.layout.choicecar_nodata, (ViewGroup) mRvContent.getParent(), false);
        //bannerView
        View choicecarBannerLayout = notDataView.findViewById(R.id.choicecarbanner);
        Log.i(TAG, "这里的choicecarBanner的值: " + choicecarBannerLayout);
        // The banner inside the empty-state view is filled from the same banner list and gets its
        // click handling here.
        CommonUtils.choiceCarBannerClick(choicecarBannerLayout, imageUrl, presenter.exposeContext());
        //拨打保存的电话号码
        View tv_callphone = notDataView.findViewById(R.id.tv_callphone);
        tv_callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read from shared preferences on each click, not at setup, so a
                // number saved later is still used; a missing value is passed on as SPUtils
                // returns it.
                String phone = SPUtils.getInstance().getString("phone");
                CommonUtils.callPhone(presenter.exposeContext(), phone);
            }
        });
        // The adapter shows notDataView, with its banner and call button, whenever it has no
        // items.
        mAdapter.setEmptyView(notDataView);

        mRvContent.setAdapter(mAdapter);
    }

    @Override
    public View getNotDataView() {
        return notDataView;
    }

    @Override
    public View getHeadView() {
        //头部的banner布局
        View bannerView = presenter.exposeActivity().getLayoutInflater().inflate(R.layout.item_choicecar_banner, (ViewGroup) mRvContent.getParent(), false);
        // Each call inflates a new banner view using the list parent's layout params but does not
        // attach it; the caller must add it and fill it through setHeadDataView.
        return bannerView;
    }

    @Override
    public void setHeadDataView(List<BannerBean.ResultBean> mImageUrl, View headView) {
        // Same banner setup as the empty view, applied to a header from getHeadView.
        CommonUtils.choiceCarBannerClick(headView, mImageUrl, presenter.exposeContext());
    }
}
