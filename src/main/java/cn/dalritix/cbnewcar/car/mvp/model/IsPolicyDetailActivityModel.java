/*
 * Drives a two-step bill flow: mode 0 fetches a bill's detail and mode 1 submits a repayment for
 * it, each sent as one encrypted "data" parameter. setProdBillId must be called before either
 * request. The mode 0 response must also be parsed through getIsPolicyDetail before mode 1 is
 * sent, because that parse stores the amount the repayment request carries. getIsPolicyPayDetail
 * parses the mode 1 reply.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.IsPolicyDetailBean;
import cn.dalritix.cbnewcar.car.bean.IsPolicyDetailPayBean;
import cn.dalritix.cbnewcar.car.bean.post.PostIsPolicyDetailBean;
import cn.dalritix.cbnewcar.car.bean.post.PostIsPolicyDetailPayBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IIsPolicyDetailActivityModel;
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
import java.util.Map;

public class IsPolicyDetailActivityModel extends BaseCoreModel implements IIsPolicyDetailActivityModel {
    /**
     * Amount owed, taken from the last mode 0 detail parse and sent as the repayment amount; it is
     * 0 until such a parse happens.
     */
    private long needPay;
    /**
     * Bill id sent in both requests; null until setProdBillId is called.
     */
    private String prodBillId;

    private IBasePresenter presenter;

    @Override
    protected String getApiName(int mode) {
        String apiName;
        // Mode 0 and any unknown mode reach the detail endpoint; only mode 1 reaches the repay
        // endpoint.
        switch (mode) {
            case 0:
                apiName = "api/financialProduct/billDetail";
                break;
            case 1:
                apiName = "api/trade/repay";
                break;
            default:
                apiName = "api/financialProduct/billDetail";
                break;
        }
        return apiName;
    }

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        // Only keeps the presenter, whose context the request builders need for the channel value
        // and the encryption.
        this.presenter = presenter;


    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        // Modes other than 0 and 1 add nothing beyond the base parameters.
        switch (mode) {
            case 0:
                try {
                    // Detail request: the common device and session fields plus the bill id. The
                    // area id falls back to "chinaid" when "areaId" is empty.
                    PostIsPolicyDetailBean.Builder isPolicyBean = new PostIsPolicyDetailBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .prodBillId(prodBillId);
                    // The builder's fields become a map, the map becomes the string to sign, and
                    // the encrypted result is the only value put under "data".
                    HashMap<String, Object> map = ReflexObjectUtil.Reflect(isPolicyBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(map);

                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, isPolicyBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    // The exception is printed and swallowed, so the request is sent without
                    // "data".
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // The repayment request sends the same fields as the detail request, plus the
                    // amount from needPay and a fixed product type "2".
                    PostIsPolicyDetailPayBean.Builder isPolicybuilder = new PostIsPolicyDetailPayBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .prodBillId(prodBillId)
                            .amount(needPay)
                            .prodType("2");
                    HashMap<String, Object> map = ReflexObjectUtil.Reflect(isPolicybuilder);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(map);

                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, isPolicybuilder);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    // As in mode 0, a failure only prints and leaves "data" absent, so the
                    // repayment call still goes out.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void setProdBillId(String prodBillId) {
        this.prodBillId = prodBillId;
    }

    @Override
    public IsPolicyDetailBean.ResultBean getIsPolicyDetail(String json, int mode) {
        // Returns null for any mode but 0, so the caller must pass the mode the response came
        // from.
        IsPolicyDetailBean.ResultBean result;
        switch (mode) {
            case 0:
                IsPolicyDetailBean policyDetailBean = fromJson(json, IsPolicyDetailBean.class);
                result = policyDetailBean.getResult();
                // Going through Double and longValue drops the fraction toward zero, so a need-pay
                // of 1234.9 is stored as 1234.
                needPay = new Double(result.getNeedPay()).longValue();
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    @Override
    public IsPolicyDetailPayBean getIsPolicyPayDetail(String json, int mode) {
        // Only a mode 1 response is parsed; any other mode returns null without reading the json.
        IsPolicyDetailPayBean paybean;
        switch (mode) {
            case 1:
                paybean = fromJson(json, IsPolicyDetailPayBean.class);
                break;
            default:
                paybean = null;
                break;
        }
        return paybean;
    }
}
