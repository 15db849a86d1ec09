/*
 * Shows an order's tracking screen: a header with the current status and its time, and a vertical
 * RecyclerView whose rows come from CaseQueryStatusAdapter. initView must run first, since it
 * creates the adapter and binds the views that setCaseStatus and setAdapter write to. setAdapter
 * hands the list to the existing adapter instead of building a new one, so the RecyclerView keeps
 * the same adapter for the screen's life.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.CaseQueryStatusAdapter;
import cn.dalritix.cbnewcar.car.bean.CaseQueryStatusBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.ICaseQueryStatusActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

import java.util.List;

public class CaseQueryStatusActivityView extends BaseCoreView implements ICaseQueryStatusActivityView{
    private TextView mTitle;
    private LinearLayout mImgBack;
    private TextView mTvStatus;
    private TextView mTvTime;
    private RecyclerView mRecyclerView;
    private CaseQueryStatusAdapter mAdapter;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        mImgBack = (LinearLayout) mRootView.findViewById(R.id.ll_back);
        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTvStatus = (TextView)mRootView.findViewById(R.id.tv_case_status);
        mTvTime = (TextView)mRootView.findViewById(R.id.tv_case_time);
        mRecyclerView = (RecyclerView)mRootView.findViewById(R.id.recycler_view);

        mTitle.setText("订单跟踪");
        mImgBack.setOnClickListener(presenter);
        mAdapter = new CaseQueryStatusAdapter();
        // The list scrolls vertically, and its layout manager is built from the presenter's
        // context.
        LinearLayoutManager manager = new LinearLayoutManager(presenter.exposeContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_query_status;
    }

    @Override
    public void setCaseStatus(String status,String statusTime) {
        mTvStatus.setText(status);
        mTvTime.setText(statusTime);
    }

    @Override
    public void setAdapter(List<CaseQueryStatusBean> caseQueryStatusBeanList) {
        mAdapter.setCaseQueryStatusBeanList(caseQueryStatusBeanList);
    }

}
