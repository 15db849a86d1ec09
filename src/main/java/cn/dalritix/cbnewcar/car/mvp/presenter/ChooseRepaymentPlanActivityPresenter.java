/*
 * Shows the repayment-plan options for one policy and submits the one the user picks.
 * initPresenter reads the capital and policy id from the launching intent, passes both to the
 * model, registers on the event bus and posts request mode 0 to load the list. Tapping
 * tv_choiceevent posts mode 1. requestResult branches on the mode: mode 0 fills the list and ends
 * the pull-to-refresh, and mode 1 opens the policy detail screen with the same policy id. The bus
 * subscriber hands the id from each ChooseRepaymentPlanEventBean to the model, and onDestroy
 * unregisters it.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.ChooseRepaymentPlanBean;
import cn.dalritix.cbnewcar.car.bean.ChooseRepaymentPlanEventBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IChooseRepaymentPlanActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IChooseRepaymentPlanActivityView;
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

public class ChooseRepaymentPlanActivityPresenter extends BaseCoreActivityPresenter<IChooseRepaymentPlanActivityView,IChooseRepaymentPlanActivityModel> implements OnMultiPurposeListener{
    /**
     * Kept as a field because the mode 1 result forwards it to the next screen.
     */
    private String policyId;
    /**
     * 约定还款方案
     */
    private static final String TAG = ChooseRepaymentPlanActivityPresenter.class.getSimpleName();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
       // Capital falls back to 1 when the intent has no "Capital" extra, while a missing
       // "Policyid" leaves policyId null.
       int capital = getIntent().getIntExtra("Capital",1);
        Log.i(TAG, "获取的本金capital: "+capital);
       policyId = getIntent().getStringExtra("Policyid");
        Log.i(TAG, "获取到的policyId: "+policyId);
        mModel.setCapital(capital);
        mModel.setPolicyId(policyId);
        // The subscriber below receives ChooseRepaymentPlanEventBean ids only between this call
        // and the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Mode 0 is the list load, and its result is handled by the first branch of requestResult.
        requestForPost(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_choiceevent:
                // Mode 1 submits the choice, and its result leaves this screen.
                requestForPost(1);
                break;
        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode){
            case 0:
                // The model parses the JSON for this mode, and the items are added before the
                // empty check, so a no-data item is only appended after them. The list is then
                // notified, and the refresh indicator is ended last.
                List<ChooseRepaymentPlanBean.ResultBean> chooseRepaymentPlanBean =mModel.getChooseRepaymentPlanBean(json,mode);
                //添加
                mView.addChooseRepaymentPlanItem(chooseRepaymentPlanBean);
                //无数据判断
                if(mModel.noData(chooseRepaymentPlanBean)){
                    mView.addChooseRepaymentPlanNodataItem();
                }
                //刷新
                mView.notifyDataSetChanged();
                mView.vlayoutCompelte();
                mView.clearAdapter();
                mView.finishRefresh();
                break;
            case 1:
                // The policy id goes out under the same "Policyid" key that initPresenter reads.
                // This screen then finishes, so Back does not come back to it.
                Intent intent = new Intent(this,PolicyDetailActivityPresenter.class);
                intent.putExtra("Policyid",policyId);
                gotoActivity(intent);
                finish();
                break;


        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        // Only the mode 0 list load is tied to the refresh indicator, so a failed mode 1 submit
        // leaves the screen unchanged.
        if (mode == 0) {
            mView.finishRefresh();
        }
    }

    /**
     * Delivered on the main thread, which passes only the event's id on to the model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChooseRepaymentPlanid(ChooseRepaymentPlanEventBean chooseRepaymentPlanEventBean){
        mModel.getChooseRepaymentPlanid(chooseRepaymentPlanEventBean.getId());
    }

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

    @Override//加载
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
        // Mode 2 has no branch in requestResult or requestFailed here, so its outcome is left to
        // the base class.
        requestForPostNoHint(2);
    }

    @Override//替代刷新加载
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-down repeats the mode 0 load without a hint, and the mode 0 branch then rebuilds
        // the list.
        requestForPostNoHint(0);
    }
    /**
     * The view must implement OnStateChangedListener, or this cast throws ClassCastException.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ((OnStateChangedListener)mView).onStateChanged(refreshLayout,oldState,newState);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the base teardown stops any further events from reaching this
        // presenter.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
