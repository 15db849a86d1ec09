/*
 * Holds one case's repayment cash-flow list for a paged screen. initModel copies the case
 * identifiers out of the hosting activity's intent extras. addParams turns those identifiers and
 * the stored page offset into a signed, encrypted "data" parameter, and getHaveRepayMentBean
 * parses each response into one list that either grows or is replaced. The caller sets the offset
 * with addRefreshData before each request, because addParams reads the start field only when the
 * request is built. getData hands the same identifiers back as a cases bean.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.HaveNoRepayMentBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.car.bean.post.PostGetrePaymentBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IHaveRepayMentFragmentModel;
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

public class HaveRepayMentFragmentModel extends BaseCoreModel implements IHaveRepayMentFragmentModel {
    private static final String TAG = HaveRepayMentFragmentModel.class.getSimpleName();
    private String serialNumber;
    private String status;
    private String name;
    private String platenumber;
    /**
     * Page offset sent as the start field of the next mode 1 or 2 request; it stays 0 until
     * addRefreshData is called.
     */
    private int start;
    /**
     * A single list instance, created in initModel and returned by every getHaveRepayMentBean
     * call, so a caller holding it sees later changes through the same reference.
     */
    private List<HaveNoRepayMentBean.ResultBean.CashFlowsBean> cashFlowsBeansDatas;

    private IBasePresenter presenter;

    @Override
    protected String getApiName(int mode) {
        String apiName;
        switch (mode) {
            default:
                apiName = "api/user/cashflows";
                break;
        }
        return apiName;
    }

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;


        // String.valueOf turns a missing extra into the text "null" rather than a null reference,
        // so the fields and getData carry that text.
        serialNumber = String.valueOf(presenter.exposeActivity().getIntent().getExtras().get("serialnumber"));
        status = String.valueOf(presenter.exposeActivity().getIntent().getExtras().get("status"));
        name = String.valueOf(presenter.exposeActivity().getIntent().getExtras().get("name"));
        platenumber = String.valueOf(presenter.exposeActivity().getIntent().getExtras().get("platenumber"));
        cashFlowsBeansDatas = new ArrayList<>();
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        // Only modes 1 and 2 add the encrypted body; any other mode sends just the base
        // parameters.
        switch (mode) {
            case 1:
            case 2:
                try {
                    // The area id falls back to the stored "chinaid" value when "areaId" is empty.
                    // The case serial number and the current offset pick which page of which case
                    // is fetched.
                    PostGetrePaymentBean.Builder repaymentbean = new PostGetrePaymentBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .start(start)
                            .caseSerialNumber(serialNumber)
                            .type("2");
                    // The builder's fields are reflected into a map, which is flattened into the
                    // string to sign; that string is then encrypted together with the builder into
                    // the single "data" value.
                    HashMap<String, Object> map = ReflexObjectUtil.Reflect(repaymentbean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(map);

                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, repaymentbean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    // A failure is only printed, so the request goes out without a "data" entry.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public List<HaveNoRepayMentBean.ResultBean.CashFlowsBean> getHaveRepayMentBean(String json, int mode) {
        HaveNoRepayMentBean haveRepayMentBean = fromJson(json, HaveNoRepayMentBean.class);
        HaveNoRepayMentBean.ResultBean result = haveRepayMentBean.getResult();
        List<HaveNoRepayMentBean.ResultBean.CashFlowsBean> cashFlows = result.getCashFlows();
        // Every parsed item is appended first, so in mode 2 a page of 10 on top of 20 held items
        // yields 30, and an empty page leaves the list unchanged.
        for (HaveNoRepayMentBean.ResultBean.CashFlowsBean cashFlowsBean : cashFlows
                ) {
            cashFlowsBeansDatas.add(cashFlowsBean);
        }
        switch (mode) {
            // Mode 1 also discards the items the loop just appended, so 20 held items plus a page
            // of 10 leave exactly those 10.
            case 1:
                // refresh: keep only the newly loaded page
                cashFlowsBeansDatas.clear();
                cashFlowsBeansDatas.addAll(cashFlows);
                break;
        }
        return cashFlowsBeansDatas;
    }


    @Override
    public void addRefreshData(int start) {
        // Only stores the offset; no request is made here.
        this.start=start;
    }

    @Override
    public RepayMentEventBean.ResultBean.CasesBean getData() {
        // A new bean is built on each call from the values captured in initModel, so changes to
        // the returned bean do not reach the model.
        RepayMentEventBean.ResultBean.CasesBean casesBean = new RepayMentEventBean.ResultBean.CasesBean();
        casesBean.setName(name);
        casesBean.setPlateNumber(platenumber);
        casesBean.setSerialNumber(serialNumber);
        casesBean.setStatus(status);
        return casesBean;
    }
}
