/*
 * Loads the user's bound bank cards in mode 0 and unbinds one in mode 1. Each request sends one
 * encrypted "data" parameter built from the stored area, token and device fields. Call
 * setUnBandingId before a mode 1 request, because addParams reads the stored bindId when it builds
 * that payload. addJson parses the card-list reply.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.MyBankBean;
import cn.dalritix.cbnewcar.car.bean.UnBandingBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IMyBankCarActivityModel;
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

public class MyBankCarActivityModel extends BaseCoreModel implements IMyBankCarActivityModel {
    private IBasePresenter presenter;
    /**
     * Set only by setUnBandingId and read only in the mode 1 payload. It stays null until that
     * setter is called.
     */
    private String bindId;

    @Override
    public void initModel(IBasePresenter presenter) {
        this.presenter = presenter;
        super.initModel(presenter);
    }

    @Override
    protected String getApiName(int mode) {
        String apiName;
        switch (mode) {
            case 0:
                apiName = "api/user/bank";
                break;
            case 1:
                apiName = "api/user/unbindbank";
                break;
            // Any mode other than 0 or 1 uses the bank-list path.
            default:
                apiName = "api/user/bank";
                break;
        }
        return apiName;
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            case 0:
                // Mode 0 sends only the common fields: the area id (with "chinaid" as fallback),
                // the token and the device data.
                CommonBean.Builder commonbean = new CommonBean.Builder();
                commonbean.areaId(
                        ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                        .token(SPUtils.getInstance().getString("token"))
                        .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                        .deviceType("2")
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
                HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(commonbean);
                String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, commonbean);
                // This method has no try/catch, so a failure in reflection or encryption reaches
                // the caller instead of being swallowed.
                CommonRSAEncryptUtils.put(params, "data", encryption);
                break;
            case 1:
                // Mode 1 sends the same common fields plus the bindId last passed to
                // setUnBandingId.
                UnBandingBean.Builder unBandingBean = new UnBandingBean.Builder();
                unBandingBean.areaId(
                        ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                        .token(SPUtils.getInstance().getString("token"))
                        .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                        .deviceType("2")
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                        .bindId(bindId);
                HashMap<String, Object> unBandingBeanReflect = ReflexObjectUtil.Reflect(unBandingBean);
                String unBandingSingnSourceData = CommonRSAEncryptUtils.handleData(unBandingBeanReflect);
                String unBandingEncryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), unBandingSingnSourceData, unBandingBean);
                CommonRSAEncryptUtils.put(params, "data", unBandingEncryption);
                break;
            // Unknown modes add only the base parameters.
            default:
                break;
        }
    }

    /**
     * 封装集合
     */
    @Override
    public List<MyBankBean.ResultBean> addJson(int mode, String json) {
        // The mode argument is ignored, and the parsed bean's list is returned as is.
        MyBankBean myBankBean = fromJson(json, MyBankBean.class);
        List<MyBankBean.ResultBean> result = myBankBean.getResult();
        return result;
    }

    @Override
    public void setUnBandingId(String bindId) {
        // Overwrites any earlier id, so the next mode 1 request unbinds the card set most
        // recently.
        this.bindId = bindId;
    }


}
