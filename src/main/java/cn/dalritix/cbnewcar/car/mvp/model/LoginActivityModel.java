/*
 * Handles the phone-login flow as three request modes. Mode 1 asks for an SMS code for the stored
 * phone number, mode 2 logs in with the phone and the entered code, and mode 3 fetches user info
 * with the stored token. handlePhone and handleVerifiNumber only store their values, so each must
 * be called before the request that reads it. In every mode the body is reflected from a builder,
 * signed, encrypted and placed under the single "data" key.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.bean.post.PostGoBuyBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ILoginActivityModel;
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

public class LoginActivityModel extends BaseCoreModel implements ILoginActivityModel {
    public static final String TAG = LoginActivityModel.class.getSimpleName();
    /**
     * Phone number read by modes 1 and 2; null until handlePhone is called.
     */
    String userPhone;
    /**
     * Code read only by the mode 2 login request; null until handleVerifiNumber is called.
     */
    String verifiNumber;
    IBasePresenter presenter;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;

    }

    @Override
    public void handlePhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @Override
    public void handleVerifiNumber(String verifiNumber) {
        this.verifiNumber = verifiNumber;
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        // Any mode other than 1 to 3 gets only the base parameters, although getApiName still maps
        // it to an endpoint.
        switch (mode) {
            case 1:
                try {
                    // The SMS-code request is the only body here without a token. The area id
                    // falls back to "chinaid" when "areaId" is empty.
                    PostGoBuyBean.Builder verifibuilder = new PostGoBuyBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .mobile(userPhone);
                    HashMap<String, Object> map = ReflexObjectUtil.Reflect(verifibuilder);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(map);

                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, verifibuilder);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    // The failure is printed and swallowed, so the call proceeds with no "data"
                    // entry.
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // The login body sends whatever token is stored, along with the phone and the
                    // code.
                    PostGoBuyBean.Builder loginBuilder = new PostGoBuyBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .mobile(userPhone)
                            .verCode(verifiNumber);
                    HashMap<String, Object> map = ReflexObjectUtil.Reflect(loginBuilder);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(map);

                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, loginBuilder);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // The user-info request carries only the common device and session fields, with no
                // phone or code.
                CommonBean.Builder getUserInfoBuilder = new CommonBean.Builder();
                getUserInfoBuilder.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                        .token(SPUtils.getInstance().getString("token"))
                        .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                        .deviceType("2")
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
                // Unlike modes 1 and 2, this branch has no try block, so an exception from
                // reflection or encryption propagates out of addParams instead of being printed.
                HashMap<String, Object> getUserInfoTreeMap = ReflexObjectUtil.Reflect(getUserInfoBuilder);
                String getUserInfoSingnSourceData = CommonRSAEncryptUtils.handleData(getUserInfoTreeMap);

                String getUserInfoEncryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), getUserInfoSingnSourceData, getUserInfoBuilder);
                CommonRSAEncryptUtils.put(params, "data", getUserInfoEncryption);
                break;
        }

    }

    @Override
    protected String getApiName(int mode) {
        String apiName;
        // Modes 1 to 3 match the branches in addParams; every other mode falls to the default
        // endpoint.
        switch (mode) {
            case 1:
                apiName = "api/user/smsCode";
                break;
            case 2:
                apiName = "api/user/login";
                break;
            case 3:
                apiName = "api/user/info";
                break;
            default:
                apiName = "api/trade/verCode";
                break;
        }

        return apiName;
    }
}
