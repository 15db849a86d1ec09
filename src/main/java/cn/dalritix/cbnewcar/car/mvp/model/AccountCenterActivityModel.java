/*
 * Builds the encrypted request parameters and endpoint paths for three account requests: logout
 * (type 1), a temporary-access request (type 2) and saving the user's profile with an avatar (type
 * 3). For each type, addParams fills a builder from values in SPUtils and from device and app
 * info. ReflexObjectUtil turns the builder into a map, CommonRSAEncryptUtils.handleData and
 * encryption turn that into one string, and the string is stored under the "data" key. getApiName
 * maps the same type number to a path. initModel must run first because the presenter supplies the
 * context, and setHeadUrl must run before a type 3 request or the avatar is null.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.bean.post.HeadBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IAccountCenterActivityModel;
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

public class AccountCenterActivityModel extends BaseCoreModel implements IAccountCenterActivityModel {
    /**
     * Avatar URL set by setHeadUrl and read only when building type 3 parameters; it stays null
     * until setHeadUrl is called.
     */
    private String headUrl;
    /**
     * Kept from initModel; addParams calls exposeContext on it, so building parameters before
     * initModel throws a NullPointerException.
     */
    IBasePresenter presenter;

    @Override
    public void initModel(IBasePresenter iBasePresenter) {
        super.initModel(iBasePresenter);
        presenter = iBasePresenter;

    }

    @Override
    protected void addParams(int type, Map<String, Object> mapParam, ParamsMapTool paramsMapTool) {
        // The base class parameters go in first, so the "data" entry written below is added after
        // them.
        super.addParams(type, mapParam, paramsMapTool);
        switch (type) {
            case 1://退出登录
            // Types 1 and 2 fall through to the same payload; only the path returned by getApiName
            // tells the two requests apart.
            case 2:
                CommonBean.Builder commonbean = new CommonBean.Builder();
                // The area id falls back to the stored "chinaid" value when "areaId" is empty.
                commonbean.areaId(
                        ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                        .token(
                                SPUtils.getInstance().getString("token"))
                        .deviceSerialId(
                                SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(
                                SystemTool.getAPKVersion(MyApplication
                                        .getInstance()))
                        .deviceType("2")
                        .channel(
                                CommonUtils.getAppMetaData(presenter
                                        .exposeContext()));

                // The builder is turned into a map of its field values, handleData turns the map
                // into a string, and encryption receives that string together with the context and
                // the builder.
                HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(commonbean);

                String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);

                String encryption = CommonRSAEncryptUtils.encryption(
                        presenter.exposeContext(), singnSourceData,
                        commonbean);

                // A type with no case here leaves the map without a "data" entry.
                CommonRSAEncryptUtils.put(mapParam, "data", encryption);

                break;

            case 3: //保存用户信息

                // Same fields as the type 1 and 2 payload, plus the avatar taken from headUrl.
                HeadBean.Builder headBean = new HeadBean.Builder();
                headBean.areaId(
                         ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                        .token(
                                SPUtils.getInstance().getString("token"))
                        .deviceSerialId(
                                SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(
                                SystemTool.getAPKVersion(MyApplication
                                        .getInstance()))
                        .deviceType("2")
                        .channel(
                                CommonUtils.getAppMetaData(presenter
                                        .exposeContext()))
                        .avatar(headUrl);

                // Same map, handleData and encryption sequence as above, applied to the profile
                // builder.
                HashMap<String, Object> reflect1 = ReflexObjectUtil.Reflect(
                        headBean);

                String singnSourceData1 = CommonRSAEncryptUtils.handleData(reflect1);

                String encryption1 = CommonRSAEncryptUtils.encryption(
                        presenter.exposeContext(), singnSourceData1,
                        headBean);

                CommonRSAEncryptUtils.put(mapParam, "data", encryption1);

                break;
        }

    }

    @Override
    public void setHeadUrl(String url) {
        headUrl = url;
    }

    @Override
    protected String getApiName(int mode) {
        String apiName = "";
        switch (mode) {
            case 1://退出登录
                apiName = "api/user/logout";
                break;
            case 2:
                apiName = "/api/message/oss/tempaccess";
                break;
            case 3://保存用户信息
                apiName = "/api/user/info/save";
                break;
            // Any unlisted mode gets the logout path, so an unexpected mode number still produces
            // a request path.
            default:
                apiName = "api/user/logout";
                break;
        }
        return apiName;
    }
}
