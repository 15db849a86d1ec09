/*
 * Builds the encrypted request bodies and parses the replies for choosing an instalment plan.
 * Request codes 0 and 2 fetch the plan list for the stored capital, and code 1 submits one plan id
 * with the policy id. getApiName maps each code to its endpoint, addParams fills the "data"
 * parameter, and getChooseRepaymentPlanBean parses the reply into a list cached in result. Callers
 * set capital, policyId and, if wanted, the plan id before the matching request. A code 0 or 2
 * reply must be parsed before a code 1 request so that request can fall back to the first cached
 * plan.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.util.Log;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.ChooseRepaymentPlanBean;
import cn.dalritix.cbnewcar.car.bean.post.PostChooseRepaymentPlanBean;
import cn.dalritix.cbnewcar.car.bean.post.PostConFirmChooseRepaymentPlanBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IChooseRepaymentPlanActivityModel;
import cn.dalritix.cbnewcar.car.util.CommonRSAEncryptUtils;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ReflexObjectUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.ParamsMapTool;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseRepaymentPlanActivityModel extends BaseCoreModel implements IChooseRepaymentPlanActivityModel {
    private static final String TAG = ChooseRepaymentPlanActivityModel.class.getSimpleName();
    /**
     * Kept for its context, which supplies the channel meta-data and the encryption call. It is
     * set only in initModel, so initModel must run before any request body is built.
     */
    private IBasePresenter presenter;
    /**
     * Plan list from the last parse with code 0 or 2, and null until then. Code 1 requests read
     * its first entry when no plan id has been set.
     */
    private List<ChooseRepaymentPlanBean.ResultBean> result;
    /**
     * Sent as capital on code 0 and 2 requests. It stays 0 if setCapital is never called.
     */
    private int capital;
    private String policyId;
    /**
     * Plan id sent on code 1. It is set by getChooseRepaymentPlanid or, when empty, filled from
     * the first cached plan, and then it is kept for later requests.
     */
    private String installmentPlanId;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
    }

    @Override
    protected void addParams(int i, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        // The base class adds its parameters first. The switch then adds the encrypted "data"
        // entry for codes 0, 1 and 2, and any other code gets nothing extra.
        super.addParams(i, params, paramsMapTool);
        switch (i) {
            case 0:
            case 2:
                try {
                    // Device and session fields come from stored preferences, and the area id
                    // falls back to the "chinaid" entry when "areaId" is empty.
                    PostChooseRepaymentPlanBean.Builder chooseRepaymentPlanBean = new PostChooseRepaymentPlanBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))
                                    ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .installmentType("2")
                            .capital(capital);
                    // The builder's fields are reflected into a map and turned into the sign
                    // source string. That string is passed with the builder to the encryption
                    // helper, and the returned string becomes the "data" parameter.
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(chooseRepaymentPlanBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, chooseRepaymentPlanBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    // A failure while building is only printed, so the request carries no "data"
                    // entry.
                    e.printStackTrace();
                }
                break;
            case 1:

                try {
                    // Fall back to the first plan when none has been chosen
                    if (ViewTool.isEmpty(installmentPlanId)) {
                        // The loop acts only at index 0, so it takes the first plan's id when the
                        // list is non-empty and leaves the id empty when the list is empty. If
                        // nothing has been parsed yet, result is null, size() throws, and the
                        // catch leaves "data" out.
                        for (int i1 = 0; i1 < result.size(); i1++) {
                            if (i1 == 0) {
                                installmentPlanId = result.get(0).getId();
                                Log.i(TAG, "getChooseRepaymentPlanid: " + installmentPlanId);
                            }
                        }
                    }

                    // Carries the same common fields as the fetch request, plus the plan id and
                    // the policyId from setPolicyId sent as financialProductId.
                    PostConFirmChooseRepaymentPlanBean.Builder conFirmChooseRepaymentPlanBean = new PostConFirmChooseRepaymentPlanBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))
                                    ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .installmentPlanId(installmentPlanId)
                            .financialProductId(policyId);

                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(conFirmChooseRepaymentPlanBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, conFirmChooseRepaymentPlanBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected String getApiName(int i) {
        String apiName;
        // Only code 1 maps to the create endpoint. Codes 0 and 2, and any other code, fetch the
        // plan list.
        switch (i) {
            case 0:
                apiName = "api/installment/getInstallmentPlan";
                break;
            case 1:
                apiName = "api/installment/createInstallmentPlan";
                break;
            case 2:
                apiName = "api/installment/getInstallmentPlan";
                break;
            default:
                apiName = "api/installment/getInstallmentPlan";
                break;
        }
        return apiName;
    }

    /**
     * Codes 0 and 2 parse s. Other codes ignore s and return the list cached by the last
     * parse, which is null before that.
     */
    @Override
    public List<ChooseRepaymentPlanBean.ResultBean> getChooseRepaymentPlanBean(String s, int i) {
        List<ChooseRepaymentPlanBean.ResultBean> result1;

        switch (i) {
            case 0:
                ChooseRepaymentPlanBean chooseRepaymentPlanBean = fromJson(s, ChooseRepaymentPlanBean.class);
                result = chooseRepaymentPlanBean.getResult();
                // The loop acts only at index 0. The first plan gets a fixed one-time repayment
                // label as its periods text and is marked checked. A null list skips the loop and
                // is returned as null.
                for (int i1 = 0; result != null && i1 < result.size(); i1++) {
                    if (i1 == 0) {
                        ChooseRepaymentPlanBean.ResultBean resultBean = result.get(0);
                        resultBean.setPeriods("一次性还款");
                        resultBean.setIscheck(true);
                    }
                }
                result1 = result;
                break;
            case 1:
                result1 = result;
                break;
            case 2:
                // Code 2 re-parses through code 0, so it also relabels the first plan and replaces
                // the cache.
                result1 = getChooseRepaymentPlanBean(s, 0);
                break;
            default:
                result1 = result;
                break;
        }
        return result1;
    }

    @Override
    public void setCapital(int capital) {
        this.capital = capital;
    }

    @Override
    public boolean noData(List<ChooseRepaymentPlanBean.ResultBean> chooseRepaymentPlanBean) {
        // Null and empty lists both count as no data, so callers need not check for null first.
        return chooseRepaymentPlanBean == null || chooseRepaymentPlanBean.size() == 0;
    }

    @Override
    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    /**
     * Stores the plan id for the next code 1 request. An empty value makes that request fall back
     * to the first cached plan.
     */
    @Override
    public void getChooseRepaymentPlanid(String installmentPlanId) {
        this.installmentPlanId = installmentPlanId;
    }


}
