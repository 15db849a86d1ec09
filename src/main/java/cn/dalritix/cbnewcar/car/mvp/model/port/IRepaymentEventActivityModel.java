/*
 * Model contract for the repayment event screen: parses case, financial plan and signature
 * verification JSON and starts refresh loads by method code. It also holds state written through
 * setters: a serial number, a verification code, a plan id and a goto flag.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.FinancialPlanBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.car.bean.SureSignatureBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IRepaymentEventActivityModel extends IBaseCoreModel {

    List<RepayMentEventBean.ResultBean.CasesBean> addData(String josn, int method);
    void addRefreshData(int method);
    /**
     * Five distinct codes, 1 to 5; MYREPAYMENT_foot is its own value, not an offset of
     * MYREPAYMENT.
     */
    int MYREPAYMENT=1;
    int MYREPAYMENT_foot=2;
    int FINANCIALPLAN=3;
    int VERCODE=4;
    int VERIFICATIONVERCODE=5;
    void addVercode(String josn, int method);
    void setSerialNumber(String SerialNumber);
    void setVerCode(String VerCode);
    /**
     * setGoto and getisGoto form one boolean pair, and every implementation must use the getter's
     * exact name.
     */
    void setGoto(boolean isGoto);
    boolean getisGoto();
    void setPlanId(int planId);
    List<FinancialPlanBean.ResultBean> addFinancialPlan(String josn, int method);
    SureSignatureBean.ResultBean addVerificationverCode(String josn);
}
