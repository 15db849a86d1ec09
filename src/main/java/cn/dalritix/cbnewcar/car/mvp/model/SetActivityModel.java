/*
 * Builds the request for the logout endpoint: for mode 1 it puts the common device and session
 * fields, signed and encrypted, under "data", and getApiName sends every mode to the same logout
 * path. initModel must run first because addParams reads the presenter's Context.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISetActivityModel;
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

public class SetActivityModel extends BaseCoreModel implements ISetActivityModel {
    public static final String TAG = SetActivityModel.class.getSimpleName();
    IBasePresenter presenter;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            case 1:
                CommonBean.Builder commonbean = new CommonBean.Builder();
                // The area id falls back to the stored "chinaid" when "areaId" is empty.
                commonbean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                        .token(SPUtils.getInstance().getString("token"))
                        .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                        .deviceType("2")
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
                // Fields are read into a map, turned into the signing string, then encrypted with
                // the builder; encryption takes the signing string as input.
                HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(commonbean);
                String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, commonbean);
                CommonRSAEncryptUtils.put(params, "data", encryption);
                break;
        }
    }

    @Override
    protected String getApiName(int mode) {
        String apiName = null;
        switch (mode) {
            default:
                apiName = "api/user/logout";

        }
        return apiName;
    }
}
