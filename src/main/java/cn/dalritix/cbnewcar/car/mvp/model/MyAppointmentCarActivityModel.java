/*
 * Supplies the user-orders request. Mode 0 maps to the orders path and carries one encrypted
 * "data" parameter built from the stored area id, token and device fields. Any other mode takes
 * the base model's path and only the base parameters.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IMyAppointmentCarActivityModel;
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

public class MyAppointmentCarActivityModel extends BaseCoreModel implements IMyAppointmentCarActivityModel {
    private IBasePresenter presenter;
    private List<BannerBean.ResultBean> bannerList;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        bannerList = new ArrayList<>();
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        // The base parameters go in first, and only mode 0 adds the encrypted payload.
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            case 0:
                try {
                    CommonBean.Builder postBannerBean = new CommonBean.Builder();
                    // Uses the stored "chinaid" whenever ViewTool.isEmpty reports the stored
                    // "areaId" as empty.
                    postBannerBean.areaId(
                            ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .token(SPUtils.getInstance().getString("token"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
                    // The builder is read into a map, a sign source string is built from it, and
                    // that string is encrypted and stored as "data".
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(postBannerBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, postBannerBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected String getApiName(int mode) {
        String apiname;
        switch (mode) {
            case 0:
                apiname = "/api/user/orders";
                break;

            default:
                // Unlisted modes take their path from the base model.
                apiname = super.getApiName(mode);
                break;
        }
        return apiname;
    }
}
