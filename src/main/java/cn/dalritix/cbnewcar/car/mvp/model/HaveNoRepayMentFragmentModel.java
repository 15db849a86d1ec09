/*
 * Loads the cash-flow rows for one case. The case's serial number, status, name and plate number
 * are read from the hosting activity's intent extras in initModel. addParams sends the start
 * offset and the serial number in an encrypted "data" parameter, and getHaveNoRepayMentBean merges
 * each reply into a list kept across calls. getData packs the intent values into a CasesBean.
 * Callers set start with addRefreshData before each request; code 0 replaces the list and code 1
 * appends to it.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.HaveNoRepayMentBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.car.bean.post.PostGetrePaymentBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IHaveNoRepayMentFragmentModel;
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

public class HaveNoRepayMentFragmentModel extends BaseCoreModel implements IHaveNoRepayMentFragmentModel {
    /**
     * Rows returned to the caller. It is created in initModel, and the same object is returned on
     * every parse.
     */
    private List<HaveNoRepayMentBean.ResultBean.CashFlowsBean> cashFlowsBeansDatas;
    private IBasePresenter presenter;
    private static final String TAG = HaveNoRepayMentFragmentModel.class.getSimpleName();
    private String serialNumber;
    private String status;
    private String name;
    private String platenumber;
    /**
     * Sent as start. It stays 0 until addRefreshData sets it.
     */
    private int start;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        // String.valueOf turns a missing extra into the text "null" rather than null. getExtras()
        // returns null for an intent without extras, which makes these lines throw.
        serialNumber = String.valueOf(presenter.exposeActivity().getIntent().getExtras().get("serialnumber"));
        status = String.valueOf(presenter.exposeActivity().getIntent().getExtras().get("status"));
        name = String.valueOf(presenter.exposeActivity().getIntent().getExtras().get("name"));
        platenumber = String.valueOf(presenter.exposeActivity().getIntent().getExtras().get("platenumber"));
        cashFlowsBeansDatas = new ArrayList<>();
    }

    @Override
    protected String getApiName(int i) {
        // All codes share one endpoint, and the code only decides how the reply is merged.
        String apiname;
        switch (i) {
            case 0:
                apiname = "api/user/cashflows";
                break;
            case 1:
                apiname = "api/user/cashflows";
                break;
            default:
                apiname = "api/user/cashflows";
                break;
        }
        return apiname;
    }

    @Override
    protected void addParams(int i, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        // The base parameters come first. Codes 0 and 1 then add the same encrypted body, and
        // other codes add nothing.
        super.addParams(i, params, paramsMapTool);
        switch (i) {
            case 0:
            case 1:
                try {
                    // Device and session fields come from stored preferences, with "chinaid" used
                    // when "areaId" is empty. The serial number read from the intent ties the
                    // query to the case.
                    PostGetrePaymentBean.Builder repaymentbean = new PostGetrePaymentBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))
                                    ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .start(this.start)
                            .caseSerialNumber(serialNumber)
                            .type("1");
                    // The builder's fields are reflected into a map, signed, encrypted with the
                    // builder and stored under "data".
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(repaymentbean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, repaymentbean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    // Exceptions are only printed, so a failed build sends the request without
                    // "data".
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public List<HaveNoRepayMentBean.ResultBean.CashFlowsBean> getHaveNoRepayMentBean(String s, int i) {

        //未还款

        HaveNoRepayMentBean haveNoRepayMentBean_foot = fromJson(s, HaveNoRepayMentBean.class);
        HaveNoRepayMentBean.ResultBean result_foot = haveNoRepayMentBean_foot.getResult();
        List<HaveNoRepayMentBean.ResultBean.CashFlowsBean> cashFlows_foot = result_foot.getCashFlows();

        // The page is appended first. Code 0 then clears the list and keeps only this page, while
        // code 1 leaves the append, so two pages of 10 give 20 rows. A null result or cash-flow
        // list makes this method throw.
        for (HaveNoRepayMentBean.ResultBean.CashFlowsBean cashFlow : cashFlows_foot) {
            cashFlowsBeansDatas.add(cashFlow);
        }
        switch (i) {
            case 0:
                cashFlowsBeansDatas.clear();
                cashFlowsBeansDatas.addAll(cashFlows_foot);
                break;
            case 1:
                break;
            default:
                break;
        }
        return cashFlowsBeansDatas;
    }

    @Override
    public void addRefreshData(int i) {
        // Stores the offset for the next request. Nothing here checks or advances it.
        this.start = i;
    }

    @Override
    public RepayMentEventBean.ResultBean.CasesBean getData() {
        // Builds a new bean on each call from the four values read in initModel, with no request
        // made.
        RepayMentEventBean.ResultBean.CasesBean casesBean = new RepayMentEventBean.ResultBean.CasesBean();
        casesBean.setName(name);
        casesBean.setPlateNumber(platenumber);
        casesBean.setSerialNumber(serialNumber);
        casesBean.setStatus(status);
        return casesBean;
    }

}
