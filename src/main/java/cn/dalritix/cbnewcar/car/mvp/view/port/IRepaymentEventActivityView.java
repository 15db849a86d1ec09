/*
 * View contract for a repayment event screen. The presenter hands it a list adapter and a
 * bottom-dialog adapter, opens, clears and dismisses a verification-code dialog with a countdown,
 * and starts or finishes the refresh state.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.content.Context;

import cn.dalritix.cbnewcar.car.adapter.FinancialPlanAdapter;
import cn.dalritix.cbnewcar.car.adapter.RepayMentEventAdapter;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IRepaymentEventActivityView extends IBaseCoreView {
    public void setAdapter(RepayMentEventAdapter adapter);
    public void setBottomDialog(FinancialPlanAdapter adapter);
    public void setDisDialog();
    public void setVercode();
    public void setClear();
    public void initVercodeDialog();
    /**
     * Receives the countdown start value together with a Context; the time unit is defined by the
     * implementing view.
     */
    public void countDownShow(int time, Context context);
    public void finishRefresh();
    public void startRefresh();
    public void haveDown();

    public void setVisible(boolean showVercode);

}
