/*
 * Shows the user's appointment list in a vertically stacked RecyclerView, or an empty-state layout
 * when there is nothing to show. initView sets up the title, the back button and a
 * MyAppointmentCarAdapter owned by this view; setAdapterData then switches between the two layouts
 * and hands non-empty data to that adapter.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.MyAppointmentCarAdapter;
import cn.dalritix.cbnewcar.car.bean.MyAppointBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IMyAppointmentCarActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

import java.util.List;

public class MyAppointmentCarActivityView extends BaseCoreView implements IMyAppointmentCarActivityView {

    private LinearLayout mLlEmpty;
    private RecyclerView mRecyclerView;
    private MyAppointmentCarAdapter mAdapter;
    private LinearLayout mImgBack;
    private TextView mTitle;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        mRecyclerView = (RecyclerView) findView(R.id.recycler_view);
        mLlEmpty = (LinearLayout) findView(R.id.ll_empty);
        // The back control is a LinearLayout in this layout, and clicks on it go to the presenter.
        mImgBack = (LinearLayout) mRootView.findViewById(R.id.ll_back);
        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTitle.setText("我的预约");
        mImgBack.setOnClickListener(presenter);
        // Created once here; getAdapter returns this same instance so the presenter can work with
        // the adapter directly.
        mAdapter = new MyAppointmentCarAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(presenter.exposeContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appointment_car;
    }

    @Override
    public void setAdapterData(List<MyAppointBean> data) {
        // For null or empty data only the empty layout is shown. The adapter is not updated, so
        // any list set earlier is kept but the list view is hidden.
        if (data != null && data.size() > 0) {
            mLlEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setBeanList(data);
        } else {
            mLlEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public MyAppointmentCarAdapter getAdapter() {
        return mAdapter;
    }
}
