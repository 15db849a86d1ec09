/*
 * Binds the purchase screen: the action text and back row both send their clicks to the presenter,
 * and the title comes from a string resource.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISubscriberActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class SubscriberActivityView extends BaseCoreView implements ISubscriberActivityView {
    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);

        TextView goBuySuecss = findView(R.id.tv_gobuysuecss);
        LinearLayout mLlBackgroud = findView(R.id.ll_back);
        TextView mTitle = findView(R.id.tv_title);

        goBuySuecss.setOnClickListener(presenter);
        mLlBackgroud.setOnClickListener(presenter);
        // The title is read through the presenter's Context, so the presenter must expose one
        // before this view is set up.
        mTitle.setText(presenter.exposeContext().getString(R.string.gobuysucess));

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_subscriber;
    }

    /**
     * Returns false to the base view's toolbar switch; the layout's own back row and title are
     * bound in initView.
     */
    @Override
    public boolean enableToolBar() {
        return false;
    }

}
