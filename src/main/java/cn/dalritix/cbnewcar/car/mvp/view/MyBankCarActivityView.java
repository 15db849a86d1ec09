/*
 * Lays out the user's bank-car screen: a title bar with a back button, buttons for car details and
 * for adding a bank, and a pull-to-refresh list whose adapter the presenter supplies. initView
 * must run before any other method, because it finds every view the others use and makes the
 * presenter the listener for clicks and refresh events. The presenter chooses what is shown by
 * toggling the list and the no-data layout separately through the two visibility methods.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.MyBankCarAdapter;
import cn.dalritix.cbnewcar.car.mvp.view.port.IMyBankCarActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class MyBankCarActivityView extends BaseCoreView implements IMyBankCarActivityView,OnStateChangedListener{

    private static final String TAG = MyBankCarActivityView.class.getSimpleName();
    private TextView mTvCarDetail;
    private TextView mTvAddBank;
    private IBasePresenter presenter;
    private RecyclerView mRvMyBankCarContent;
    private ImageView mImg_back;
    private TextView mTvtitile;
    private LinearLayout mLlNobankcar;
    private  SmartRefreshLayout mRefreshLayout;


    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        // The toolbar step also finds the no-data layout and keeps the presenter, so it must run
        // before setNoDataUserVisible can work.
        initToolbar(presenter);

        mTvCarDetail = (TextView) findView(R.id.tv_cardetail);
        mTvAddBank = (TextView) findView(R.id.tv_addbank);
        mTvCarDetail.setOnClickListener(presenter);
        mTvAddBank.setOnClickListener(presenter);
        mRvMyBankCarContent = (RecyclerView) findView(R.id.rv_mybankcarcontent);
        // The layout manager is set here, while the adapter arrives later through setAdapter.
        mRvMyBankCarContent.setLayoutManager(new LinearLayoutManager(presenter.exposeContext()));
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(presenter.exposeContext()));
        // The presenter must also implement OnMultiPurposeListener, or this cast throws
        // ClassCastException.
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener)presenter);

    }

    @Override
    public void setAdapter(MyBankCarAdapter myBankCarAdapter) {

        mRvMyBankCarContent.setAdapter(myBankCarAdapter);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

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
    public void setNoDataUserVisible(boolean visible) {
        mLlNobankcar.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setRvMyBankCarDataUserVisible(boolean b) {
        mRvMyBankCarContent.setVisibility(b?View.VISIBLE:View.GONE);
        mRefreshLayout.setVisibility(b?View.VISIBLE:View.GONE);
    }

    //初始化titllebar
    private void initToolbar(IBasePresenter presenter) {
        this.presenter=presenter;
        mImg_back = (ImageView) findView(R.id.mybank_img_back);
        mTvtitile = (TextView) findView(R.id.tv_title);
        mLlNobankcar = (LinearLayout) findView(R.id.ll_nobankcar);
        // The title text is read from the R.string.mybankcar resource through the presenter's
        // context.
        mTvtitile.setText(presenter.exposeContext().getResources().getString(R.string.mybankcar));
        mImg_back.setOnClickListener(presenter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybankcar;
    }
}
