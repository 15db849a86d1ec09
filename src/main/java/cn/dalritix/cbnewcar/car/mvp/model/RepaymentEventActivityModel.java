/*
 * Holds the state for a screen that pages through repayment cases and drives the renewRent
 * requests. Presenters set start, serialNumber, planId and vercode through setters and then
 * trigger a request by mode; addParams reads those fields to build the body, and getApiName picks
 * the endpoint. Modes 1 and 2 load cases, mode 3 loads plans for serialNumber, mode 4 asks for a
 * verCode for the stored user phone, and mode 5 submits the renewal. Every body takes the same
 * path: builder, reflection into a map, handleData, encryption, then the "data" key. addData keeps
 * the case list across pages in addCases.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.FinancialPlanBean;
import cn.dalritix.cbnewcar.car.bean.FinancialPlanVercodeBean;
import cn.dalritix.cbnewcar.car.bean.PostFinancialPlanBean;
import cn.dalritix.cbnewcar.car.bean.PostRepaymentEventVercodeBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.car.bean.SureSignatureBean;
import cn.dalritix.cbnewcar.car.bean.post.PostMyReapyMentEventBean;
import cn.dalritix.cbnewcar.car.bean.post.PostRenewRentBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IRepaymentEventActivityModel;
import cn.dalritix.cbnewcar.car.util.CommonRSAEncryptUtils;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ReflexObjectUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.ParamsMapTool;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepaymentEventActivityModel extends BaseCoreModel implements IRepaymentEventActivityModel {
    /**
     * Case list kept across calls to addData; it is created in initModel, so addData must not run
     * before that.
     */
    private List<RepayMentEventBean.ResultBean.CasesBean> addCases;
    private static final String TAG = RepaymentEventActivityModel.class.getSimpleName();
    /**
     * Paging offset sent with modes 1 and 2; set by addRefreshData.
     */
    private int start;
    /**
     * Only stored and returned, through setGoto and getisGoto; nothing else in this class reads
     * it.
     */
    private boolean isGoto = false;
    /**
     * Sent as vehiclePlanId in mode 5, converted to text by String.valueOf; it stays 0 until
     * setPlanId is called.
     */
    private int planId;
    /**
     * Read by modes 3 and 5; null until setSerialNumber runs.
     */
    private String serialNumber;
    /**
     * Sent as verCode in mode 5; set through setVerCode.
     */
    private String vercode;
    IBasePresenter presenter;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        // Recreated on every initModel, which drops any pages gathered before.
        addCases = new ArrayList<>();
    }


    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            // Case 1 has no body of its own and falls through to case 2, so both send the same
            // request with the current start.
            case 1:

            case 2:
                try {
                    PostMyReapyMentEventBean.Builder myReapyMentEventBean = new PostMyReapyMentEventBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid")
                                    : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .start(start);
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(myReapyMentEventBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, myReapyMentEventBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);

                } catch (Exception e) {
                    // Failures in modes 1 and 2 are printed and swallowed, leaving params without
                    // "data"; modes 3 to 5 have no try block, so their exceptions reach the
                    // caller.
                    e.printStackTrace();
                }
                break;

            case 3:
                // Same common fields as modes 1 and 2, with serialNumber in place of start.
                PostFinancialPlanBean.Builder mFinancialPlanBean = new PostFinancialPlanBean.Builder()
                        .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid")
                                : SPUtils.getInstance().getString("areaId"))
                        .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .token(SPUtils.getInstance().getString("token"))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                        .deviceType("2")
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                        .serialNumber(serialNumber);
                HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(mFinancialPlanBean);
                String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, mFinancialPlanBean);
                CommonRSAEncryptUtils.put(params, "data", encryption);
                break;
            case 4:
                // The mobile number comes from the "USERPHONE" key; this body sets no areaId at
                // all.
                String userPhone = SPUtils.getInstance().getString("USERPHONE");
                PostRepaymentEventVercodeBean.Builder mRepaymentEventVercode = new PostRepaymentEventVercodeBean.Builder();
                mRepaymentEventVercode
                        .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .token(SPUtils.getInstance().getString("token"))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                        .deviceType("2")
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                        .mobile(userPhone);
                HashMap<String, Object> repaymentEvent = ReflexObjectUtil.Reflect(mRepaymentEventVercode);
                String repaymentEventSingnSourceData = CommonRSAEncryptUtils.handleData(repaymentEvent);
                String repaymentEventEncryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), repaymentEventSingnSourceData, mRepaymentEventVercode);
                CommonRSAEncryptUtils.put(params, "data", repaymentEventEncryption);
                break;
            case 5:
                // Unlike modes 1 to 3, areaId here is read from "areaId" with no "chinaid"
                // fallback, so an empty stored value is sent as it is.
                PostRenewRentBean.Builder mPostRenewRentBean = new PostRenewRentBean.Builder();
                mPostRenewRentBean
                        .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .token(SPUtils.getInstance().getString("token"))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                        .deviceType("2")
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                        .mobile(SPUtils.getInstance().getString("USERPHONE"))
                        .serialNumber(serialNumber)
                        .areaId(SPUtils.getInstance().getString("areaId"))
                        .verCode(vercode)
                        .vehiclePlanId(String.valueOf(planId));

                // serialNumber, vercode and planId must be set before this mode runs, or their
                // defaults (null, null and 0) go into the body.
                HashMap<String, Object> mRenewRentBean = ReflexObjectUtil.Reflect(mPostRenewRentBean);
                String renewRentSingnSourceData = CommonRSAEncryptUtils.handleData(mRenewRentBean);
                String renewRentEncryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), renewRentSingnSourceData, mPostRenewRentBean);
                CommonRSAEncryptUtils.put(params, "data", renewRentEncryption);
                break;
        }

    }

    @Override
    protected String getApiName(int mode) {
        String s;
        switch (mode) {
            // Modes 1 and 2, and any unknown mode, all map to the cases endpoint.
            case 1:
                s = "api/user/cases";
                break;
            case 2:
                s = "api/user/cases";
                break;
            case 3:
                s = "api/product/renting/plans";
                break;
            case 4:
                s = "api/trade/renewRent/verCode";
                break;
            case 5:
                s = "api/trade/renewRent";
                break;
            default:
                s = "api/user/cases";
                break;
        }
        return s;
    }

    @Override
    public List<RepayMentEventBean.ResultBean.CasesBean> addData(String json, int mode) {
        RepayMentEventBean repayMentEventBean = fromJson(json, RepayMentEventBean.class);
        List<RepayMentEventBean.ResultBean.CasesBean> cases;
        if (repayMentEventBean != null && repayMentEventBean.getResult() != null) {
            List<RepayMentEventBean.ResultBean.CasesBean> cases1 = repayMentEventBean.getResult().getCases();
            // Every parsed case is first appended to addCases, before the mode is checked.
            for (RepayMentEventBean.ResultBean.CasesBean cases2 : cases1) {
                addCases.add(cases2);
            }
            // Mode 1 then clears the list and refills it with only this reply, so it acts as a
            // reload; mode 2 and any other mode return the appended list. Example: with 10 cases
            // held and a reply of 5, mode 2 returns 15 and mode 1 returns 5.
            switch (mode) {
                case 1:
                    addCases.clear();
                    addCases.addAll(cases1);
                    // The returned list is the field itself, so later calls change what the caller
                    // already holds.
                    return addCases;
                case 2:
                    return addCases;
            }
            cases = addCases;
        } else {
            // A null bean or a null result gives a new empty list and leaves addCases untouched.
            cases = new ArrayList<>();
        }
        return cases;
    }

    @Override
    public void addRefreshData(int i) {
        // Only stored here; the next mode 1 or 2 request sends it as start.
        this.start = i;
    }

    /**
     * 设置序列号
     */
    @Override
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public List<FinancialPlanBean.ResultBean> addFinancialPlan(String json, int mode) {
        FinancialPlanBean financialPlanBean = fromJson(json, FinancialPlanBean.class);
        // The parsed list is returned directly, with no copying or filtering.
        List<FinancialPlanBean.ResultBean> result = financialPlanBean.getResult();
        return result;
    }

    @Override
    public void addVercode(String json, int mode) {
        FinancialPlanVercodeBean bean = fromJson(json, FinancialPlanVercodeBean.class);
    }

    @Override
    public boolean getisGoto() {
        return isGoto;
    }

    @Override
    public void setGoto(boolean aGoto) {
        isGoto = aGoto;
    }

    @Override
    public void setPlanId(int planId) {
        this.planId = planId;
    }

    @Override
    public void setVerCode(String vercode) {
        this.vercode = vercode;
    }

    @Override
    public SureSignatureBean.ResultBean addVerificationverCode(String json) {
        SureSignatureBean sureSignatureBean = fromJson(json, SureSignatureBean.class);
        // Only the result part of the reply is returned to the caller.
        SureSignatureBean.ResultBean result = sureSignatureBean.getResult();
        return result;
    }

}
