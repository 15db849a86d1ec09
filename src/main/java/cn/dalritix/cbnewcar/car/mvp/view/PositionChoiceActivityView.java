/*
 * Sets up the city choice screen. It has a vertical RecyclerView for the city list, filled by the
 * adapter the presenter passes to setAdapter, plus a toolbar title, a back button and a
 * current-position TextView. The back button and that TextView both send clicks to the presenter,
 * and currentPosition writes the located place into the same view.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.PositionChoiceAdapter;
import cn.dalritix.cbnewcar.car.mvp.view.port.IPositionChoiceActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

/**
 * 描述：定位选择
 */

public class PositionChoiceActivityView extends BaseCoreView implements IPositionChoiceActivityView {

    private RecyclerView rvContent;
    private LinearLayout mLlBackgroud;
    private TextView mTvCountry;
    private TextView mTvPosition;
    private TextView mTitle;
    private LinearLayout mImgBack;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        rvContent = (RecyclerView) findView(R.id.rv_content);
        mTvCountry = (TextView) findView(R.id.tv_currentcity);
        mTvPosition = (TextView) findView(R.id.tv_choicecurrentposition);
        rvContent.setLayoutManager(new LinearLayoutManager(presenter.exposeContext()));
        mLlBackgroud = (LinearLayout) findView(R.id.ll_backgroud);
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.citychoice));

        //添加事件
        mImgBack.setOnClickListener(presenter);
        // The current-position text is itself clickable, so the user taps whatever currentPosition
        // last wrote there.
        mTvPosition.setOnClickListener(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycleview;
    }

    @Override
    public void setAdapter(PositionChoiceAdapter recyviewAdapter) {
        // No empty view is set here, unlike the order and policy list screens.
        rvContent.setAdapter(recyviewAdapter);
    }

    @Override
    public void currentPosition(String currentposition) {
        mTvPosition.setText(currentposition);
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }
}
