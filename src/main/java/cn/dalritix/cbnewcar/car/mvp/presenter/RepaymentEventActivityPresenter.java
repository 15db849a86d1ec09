/*
 * Runs the paged list of repayment cases and the renewal flow that starts from a case. Paging uses
 * pageNo: refresh sets it to 0, a footer finish adds 1, and a failed next-page load takes it back
 * 1. The renewal steps go in a fixed order. An adapter click stores the serial number and fetches
 * plans. Choosing a plan stores the plan id and sends a code. A six-digit code arrives on EventBus
 * and is verified, and a passed check opens e-signing. Each step stores its value in the model
 * before posting, so later requests can use what earlier steps set. The EventBus registration
 * lasts from initPresenter until onDestroy.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.FinancialPlanAdapter;
import cn.dalritix.cbnewcar.car.adapter.RepayMentEventAdapter;
import cn.dalritix.cbnewcar.car.bean.FinancialPlanBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.car.bean.SureSignatureBean;
import cn.dalritix.cbnewcar.car.bean.VercodeNumberEventBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IRepaymentEventActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IRepaymentEventActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.dalrerix.rxlibrary.BaseObserver;
import com.dalrerix.rxlibrary.RxHelper;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

import java.util.List;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的还款事件: 分页列表, 申请续期 (选择方案 -> 短信验证码 -> 电子签约)
 */
public class RepaymentEventActivityPresenter extends BaseCoreActivityPresenter<IRepaymentEventActivityView, IRepaymentEventActivityModel>
        implements OnMultiPurposeListener, RepayMentEventAdapter.RepayMentEventAdapterClick, FinancialPlanAdapter.FinancialPlanImp {
    private static final String TAG = RepaymentEventActivityPresenter.class.getSimpleName();
    /**
     * Created on the first list reply; its click callback is set to this presenter then, so
     * renewal clicks reach showFinancialPlanDialog.
     */
    private RepayMentEventAdapter repayMentEventAdapter;
    /**
     * 页码: 刷新时置0, 加载更多时加1
     */
    private int pageNo = 0;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // Registering here lets onVercode receive events; it must be undone in onDestroy, or the
        // bus keeps holding this activity.
        EventBus.getDefault().register(this);
        mModel.addRefreshData(pageNo);
        // Page 0 was stored just above; MYREPAYMENT is also the refresh mode, so the first load
        // and a refresh share one branch.
        requestForPost(IRepaymentEventActivityModel.MYREPAYMENT);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_sendvercode://重新发送验证码
                // Resending reuses the plan id already in the model; a successful reply starts
                // another 60-second countdown in the VERCODE branch.
                requestForPost(IRepaymentEventActivityModel.VERCODE);
                break;
            default:
                break;
        }
    }

    /**
     * 申请续期: 查询该案件的续期方案
     */
    @Override
    public void showFinancialPlanDialog(String serialNumber) {
        // The serial number must be in the model before FINANCIALPLAN is posted, since that
        // request is about this case.
        mModel.setSerialNumber(serialNumber);
        requestForPost(IRepaymentEventActivityModel.FINANCIALPLAN);
    }

    /**
     * 选中方案: 关闭方案弹框, 弹出验证码输入框并发送验证码
     */
    @Override
    public void showVercodeDialog(int vehiclePlanId) {
        // Stores the plan before the code request below, so the verify step later has the serial
        // number, the plan and the code in the model.
        mModel.setPlanId(vehiclePlanId);
        mView.setVercode();
        mView.initVercodeDialog();
        requestForPost(IRepaymentEventActivityModel.VERCODE);
    }

    /**
     * 6位验证码输入完成: 提交续期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVercode(VercodeNumberEventBean vercodeNumberEventBean) {
        // The code is stored before VERIFICATIONVERCODE is posted, for the same reason as the
        // earlier steps.
        mModel.setVerCode(vercodeNumberEventBean.getVercode());
        requestForPost(IRepaymentEventActivityModel.VERIFICATIONVERCODE);
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case IRepaymentEventActivityModel.MYREPAYMENT://刷新
            case IRepaymentEventActivityModel.MYREPAYMENT_foot://加载更多
                // The mode tells addData whether the reply is a refresh or a next page. On later
                // replies the adapter is only told to redraw, so it shows the list object it was
                // built with.
                List<RepayMentEventBean.ResultBean.CasesBean> cases = mModel.addData(json, mode);
                if (repayMentEventAdapter != null) {
                    repayMentEventAdapter.notifyDataSetChanged();
                } else {
                    repayMentEventAdapter = new RepayMentEventAdapter(this, cases);
                    repayMentEventAdapter.repayMentEventAdapterClick(this);
                    mView.setAdapter(repayMentEventAdapter);
                }
                mView.finishRefresh();
                break;
            case IRepaymentEventActivityModel.FINANCIALPLAN://续期方案
                List<FinancialPlanBean.ResultBean> plans = mModel.addFinancialPlan(json, mode);
                // Each FINANCIALPLAN reply builds a fresh plan adapter; choosing a plan calls back
                // into showVercodeDialog on this presenter.
                FinancialPlanAdapter financialPlanAdapter = new FinancialPlanAdapter(plans);
                financialPlanAdapter.setFinancialPlanImp(this);
                mView.setBottomDialog(financialPlanAdapter);
                break;
            case IRepaymentEventActivityModel.VERCODE://验证码已发送, 60秒倒计时
                // The parsed result is not used further; a successful reply is enough to start the
                // countdown.
                mModel.addVercode(json, mode);
                // The countdown runs on mRxLife and delivers its values to the main thread;
                // onComplete calls mView.haveDown.
                RxHelper.onCreate(mRxLife).createCountDown(1000L, 60000L).newThreadToMain().run(new BaseObserver<Long>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.haveDown();
                    }

                    @Override
                    public void onNext(@NonNull Long o) {
                        super.onNext(o);
                        // Each emitted value is divided by 1000 before display, so 45000 shows as
                        // 45. The int cast applies before the division, which gives the same
                        // result while values fit in an int.
                        mView.countDownShow((int) o.longValue() / 1000, RepaymentEventActivityPresenter.this);
                    }
                });
                break;
            case IRepaymentEventActivityModel.VERIFICATIONVERCODE://验证通过, 去电子签约
                SureSignatureBean.ResultBean result = mModel.addVerificationverCode(json);
                // The code dialog is closed before leaving, so it is not still showing when the
                // user comes back.
                mView.setDisDialog();
                Intent intent = new Intent(this, SignatureActivityPresenter.class);
                // The contract file goes under the SPBean.ContractFile key and the order number
                // under "ORDERNO" for the signing screen.
                intent.putExtra(SPBean.ContractFile, result.getContractFile());
                intent.putExtra("ORDERNO", result.getOrderNo());
                gotoActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        switch (mode) {
            case IRepaymentEventActivityModel.MYREPAYMENT:
            case IRepaymentEventActivityModel.MYREPAYMENT_foot:
                // Only a failed next-page load takes the page back. For example, if page 2 fails,
                // pageNo returns to 1 and the next footer finish asks for page 2 again.
                if (mode == IRepaymentEventActivityModel.MYREPAYMENT_foot) {
                    pageNo--;
                }
                mView.finishRefresh();
                break;
            case IRepaymentEventActivityModel.VERIFICATIONVERCODE://验证码错误, 清空重新输入
                // A wrong code empties the input so the user can enter a new one, and its
                // completion event sends the check again.
                mView.setClear();
                break;
            default:
                break;
        }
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
        pageNo++;
        // The new page is stored in the model before MYREPAYMENT_foot is posted; this runs when
        // the footer finishes, not in the empty onLoadmore.
        mModel.addRefreshData(pageNo);
        requestForPostNoHint(IRepaymentEventActivityModel.MYREPAYMENT_foot);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNo = 0;
        // Going back to page 0 makes the next footer finish load page 1.
        mModel.addRefreshData(pageNo);
        requestForPostNoHint(IRepaymentEventActivityModel.MYREPAYMENT);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ((OnStateChangedListener) mView).onStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initPresenter, so no code events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
