/*
 * Shows the user's bound bank cards and handles unbinding and adding cards. The list request runs
 * on start, on every restart, on pull to refresh and after a successful unbind. Its result shows
 * either a new adapter or the empty state. An unbind arrives as an UnBandingBean event on the
 * EventBus, which this presenter receives between initPresenter and onDestroy. The handler stores
 * the bind id in the model and then sends the unbind request.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.MyBankCarAdapter;
import cn.dalritix.cbnewcar.car.bean.MyBankBean;
import cn.dalritix.cbnewcar.car.bean.UnBandingBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IMyBankCarActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IMyBankCarActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的银行卡: 列表, 解绑, 添加银行卡
 */
public class MyBankCarActivityPresenter extends BaseCoreActivityPresenter<IMyBankCarActivityView, IMyBankCarActivityModel> implements OnMultiPurposeListener {
    private static final String TAG = MyBankCarActivityPresenter.class.getSimpleName();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // Registration must be balanced by the unregister in onDestroy. Otherwise the bus keeps
        // delivering to, and holding, a finished activity.
        EventBus.getDefault().register(this);
        requestForPost(IMyBankCarActivityModel.MybankCard);
    }

    @Override
    protected void onRestart() {
        // onRestart fires after returning from any screen opened here, including the supported
        // bank page, so the list reloads quietly each time.
        super.onRestart();
        //从添加银行卡返回时刷新列表
        requestForPostNoHint(IMyBankCarActivityModel.MybankCard);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mybank_img_back://返回
                finish();
                break;
            case R.id.tv_addbank://添加银行卡
                gotoActivity(CarBankBindingActivityPresenter.class);
                break;
            case R.id.tv_cardetail://支持银行(仅查看)
                Intent intent = new Intent(this, MyBankCarDetailActivityPresenter.class);
                intent.putExtra("CarBankSupport", 0);
                gotoActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 底部弹框中点击解绑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unBanding(UnBandingBean unBandingBean) {
        // MAIN thread mode lets this handler post requests that touch the view. The bind id is put
        // in the model before the request, which passes no id itself.
        mModel.setUnBandingId(unBandingBean.getBindId());
        requestForPost(IMyBankCarActivityModel.UnBanding);
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case IMyBankCarActivityModel.MybankCard://银行卡列表
                // A null list is treated like an empty one and switches to the no-data view.
                List<MyBankBean.ResultBean> list = mModel.addJson(mode, json);
                if (list == null || list.isEmpty()) {
                    mView.setNoDataUserVisible(true);
                    mView.setRvMyBankCarDataUserVisible(false);
                } else {
                    // Every load builds a fresh adapter rather than updating the old one, so the
                    // list matches the latest reply.
                    mView.setAdapter(new MyBankCarAdapter(list, this));
                    mView.setNoDataUserVisible(false);
                    mView.setRvMyBankCarDataUserVisible(true);
                }
                mView.finishRefresh();
                break;
            case IMyBankCarActivityModel.UnBanding://解绑成功, 刷新列表
                // After the server message is shown, the list reloads with a loading hint so the
                // unbound card drops out.
                mView.showToastMsg(this, msg, 1);
                requestForPost(IMyBankCarActivityModel.MybankCard);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        // A failure in either mode only stops the refresh indicator. The list on screen stays
        // unchanged.
        mView.finishRefresh();
    }

    /**
     * Of the refresh listener callbacks only onRefresh and onStateChanged act. The rest are empty.
     */
    @Override//刷新
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull reloads the list quietly, without the loading hint used on start and after
        // unbinding.
        requestForPostNoHint(IMyBankCarActivityModel.MybankCard);
    }

    /**
     * State changes are forwarded to the view, so the view object has to implement
     * OnStateChangedListener or the cast throws.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ((OnStateChangedListener) mView).onStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, unbind events are no longer delivered to this instance.
        EventBus.getDefault().unregister(this);
    }
}
