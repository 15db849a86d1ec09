/*
 * Sets up the repayment-plan list screen. It finds a RecyclerView inside a pull-to-refresh layout,
 * wires refresh events and clicks to the presenter, and hands the list to VLayoutUtils. The
 * presenter then fills the list only through the delegating methods: clear, add plan items or the
 * no-data item, complete, and notify. It also starts or ends refreshes. initView must run first,
 * since each of those methods uses mVLayoutUtils or mRefreshLayout.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.ChooseRepaymentPlanBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IChooseRepaymentPlanActivityView;
import cn.dalritix.cbnewcar.car.util.VLayoutUtils;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

import java.util.List;

public class ChooseRepaymentPlanActivityView extends BaseCoreView implements IChooseRepaymentPlanActivityView, OnStateChangedListener {
    private LinearLayout mImgBack;
    private TextView mTitle, mTvChoiceEvent;
    private RecyclerView mRvChooseRepaymentPlan;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the list contents; every list-changing method in this view delegates to it.
     */
    private VLayoutUtils mVLayoutUtils;
    @Override
    public void initView(IBasePresenter p) {
        super.initView(p);
        initToolbar(p);
        mRvChooseRepaymentPlan = (RecyclerView) findView(R.id.rv_chooserepaymentplan);
        mRvChooseRepaymentPlan.setLayoutManager(new LinearLayoutManager(p.exposeActivity()));
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(p.exposeContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(p.exposeContext()));
        // The presenter receives refresh callbacks; the cast fails unless it implements
        // OnMultiPurposeListener.
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener) p);
        // Created after the list and its layout manager exist and bound to that list and the
        // presenter's activity.
        mVLayoutUtils = VLayoutUtils.init(p.exposeActivity(), mRvChooseRepaymentPlan);
        mTvChoiceEvent = (TextView) findView(R.id.tv_choiceevent);
        // The event text sends clicks to the presenter, like the back button.
        mTvChoiceEvent.setOnClickListener((View.OnClickListener) p);
    }

    private void initToolbar(IBasePresenter p) {
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTitle.setText("" + p.exposeContext().getResources().getString(R.string.chooserepaymentplan));
        mImgBack.setOnClickListener((View.OnClickListener) p);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_repayment_plan;
    }

    @Override
    public void addChooseRepaymentPlanItem(List<ChooseRepaymentPlanBean.ResultBean> mProductList) {
        // Passes the product list straight to VLayoutUtils to add plan items.
        mVLayoutUtils.addChooseRepaymentPlan(mProductList);
    }

    @Override
    public void vlayoutCompelte() {
        // Hands the build step to VLayoutUtils once items have been added.
        mVLayoutUtils.complete();
    }

    @Override
    public void clearAdapter() {
        mVLayoutUtils.clearAdapter();
    }

    @Override
    public void notifyDataSetChanged() {
        mVLayoutUtils.notifyDataSetChanged();
    }

    @Override
    public void addChooseRepaymentPlanNodataItem() {
        // Adds the no-data entry through VLayoutUtils instead of plan items.
        mVLayoutUtils.addChooseRepaymentPlanNodataItem();
    }

    @Override
    public void finishRefresh() {
        // Ends the header refresh animation that startRefresh or a pull gesture began.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void startRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
