/*
 * Fetches one financial product's details. initModel reads the product id from the launching
 * intent, addParams sends it as prodId in the encrypted mode 0 payload, and getData parses the
 * response. The id is read once in initModel, so the model serves only the product it was created
 * for.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.util.Log;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.PolicyDetailsBean;
import cn.dalritix.cbnewcar.car.bean.post.PostPolicyDetailsBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IPolicyDetailsActivityModel;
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

public class PolicyDetailsActivityModel extends BaseCoreModel implements IPolicyDetailsActivityModel {
    private IBasePresenter presenter;
    /**
     * Read under the extra key "Policyid", with that exact case. It is null when the intent lacks
     * that extra, and is then passed to prodId as null.
     */
    private String policyId;
    private static final String TAG = PolicyDetailsActivityModel.class.getSimpleName();

    @Override public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        policyId = presenter.exposeActivity().getIntent().getStringExtra("Policyid");
        Log.i(TAG, "initModel: " + policyId);
    }

    /**
     * Every mode requests the same path. Only mode 0 adds a payload in addParams.
     */
    @Override protected String getApiName(int mode) {
        return "api/financialProduct/detail";
    }

    @Override protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            case 0:
                // Only mode 0 builds the payload. Other modes leave params with just the
                // superclass entries.
                try {
                    PostPolicyDetailsBean.Builder policyDetailBean = new PostPolicyDetailsBean.Builder().areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .prodId(policyId);
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(policyDetailBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, policyDetailBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the parsed bean as it is. The model argument does not change the result.
     */
    @Override public PolicyDetailsBean getData(String json, int model) {

        PolicyDetailsBean  policyDetailsBean =fromJson(json, PolicyDetailsBean.class);
        switch(model){
        }

        return policyDetailsBean;
    }
}
