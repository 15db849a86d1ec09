/*
 * Builds a filter screen with the toolbar off: back, result button and reset all send clicks to
 * the presenter, the title comes from a string resource, and setCarSize relabels the result button
 * with a count.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.ITotalChoiceActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class TotalChoiceActivityView extends BaseCoreView implements ITotalChoiceActivityView {
    private LinearLayout mImgBack;
    private TextView mTitle;
    private Button mCarNumber;
    private TextView mTvReset;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        // The result button, id btn, shows the match count and opens the results through the
        // presenter.
        mCarNumber = (Button) findView(R.id.btn);
        mTvReset = (TextView) findView(R.id.tv_reset);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.totalchoice));
        mImgBack.setOnClickListener(presenter);
        mCarNumber.setOnClickListener(presenter);
        mTvReset.setOnClickListener(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_choice;
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

    @Override
    public void setCarSize(int size) {
        mCarNumber.setText("查看" + size + "条车辆数据");
    }
}
