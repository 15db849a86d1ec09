/*
 * Builds the encrypted requests for binding a bank card and for fetching user info, and picks
 * which presenter class a stored push action leads to next. getApiName and addParams are paired by
 * request type: 0 is card binding and 1 is user info. addParams packs device and session fields
 * into one encrypted "data" entry. The routing calls must run in order: isEmptySweepTake loads the
 * stored action JSON, isHaveNextClass parses it into the action list, and getHaveNextName reads
 * that list. addJsonData saves the user info reply into SPUtils, where isUserAuthName and later
 * requests read it back.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.CarBankBindingData;
import cn.dalritix.cbnewcar.car.bean.GetBankCardBean;
import cn.dalritix.cbnewcar.car.bean.GetUserInfoBean;
import cn.dalritix.cbnewcar.car.bean.SweepsTakesBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ICarBankBindingActivityModel;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarBankBindingActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PolicyActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepaymentEventActivityPresenter;
import cn.dalritix.cbnewcar.car.util.CommonRSAEncryptUtils;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ReflexObjectUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.google.gson.Gson;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.ParamsMapTool;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CarBankBindingActivityModel类
 * 模型功能:负责绑定银行卡和获取用户信息的API请求
 * 模型意义: 处理网络请求和数据的获取。
 */

public class CarBankBindingActivityModel extends BaseCoreModel implements ICarBankBindingActivityModel {
    private static final String TAG = CarBankBindingActivityModel.class.getSimpleName();
    /**
     * Raw action JSON cached by isEmptySweepTake; isHaveNextClass parses this copy rather than
     * reading SPUtils again.
     */
    private String sweepTake;
    private Class nextClass;
    /**
     * Maps action codes from the stored JSON to presenter classes; initModel fills codes "1", "2"
     * and "3", and any other code looks up to null.
     */
    private HashMap<String, Class> rooter;
    /**
     * Bean for the card binding request, stored by setBankBinding and filled with session and
     * device fields inside addParams, so it must be set before request type 0 is built.
     */
    CarBankBindingData carBankBindingData;

    /**
     * Action codes parsed by isHaveNextClass; getHaveNextName reads them, so isHaveNextClass has
     * to run first.
     */
    private List<String> action;
    private String name;
    /**
     * Kept so addParams can pass its Context to the channel lookup and to encryption.
     */
    IBasePresenter presenter;
    /**
     * Set through setbankCode and copied into the binding bean when request type 0 is built.
     */
    String bankCode;

    /**
     * 子类实现 或 由子类调用进行model配置
     *
     * @param presenter
     */
    @Override
    public void initModel(IBasePresenter presenter) {
        this.presenter = presenter;
        super.initModel(presenter);
        // A fresh route table is built on each initModel call.
        rooter = new HashMap<String, Class>();
        rooter.put("1", CarBankBindingActivityPresenter.class);
        rooter.put("2", RepaymentEventActivityPresenter.class);
        rooter.put("3", PolicyActivityPresenter.class);
    }

    /**
     * 判断上次存本地的后台推送的action对象是否为空
     * @return 是true  不是false
     */
    @Override
    public boolean isEmptySweepTake() {
        sweepTake = SPUtils.getInstance().getString(SPBean.SWEEPTAKE);
        boolean empty = ViewTool.isEmpty(sweepTake);
        return empty;
    }

    /**
     * 判断集合下一步是否要跳转
     * @return 是true 不是false
     */
    @Override
    public boolean isHaveNextClass() {
        Gson gson = new Gson();
        // Parses the cached string, which only isEmptySweepTake fills, so that call has to come
        // first.
        SweepsTakesBean sweepsTakesBean = gson.fromJson(sweepTake,SweepsTakesBean.class);
        action = sweepsTakesBean.getAction();
        // Only a list with two or more codes counts as having a next step: ["1","3"] gives true,
        // ["1"] gives false.
        return action.size() > 1;//判断集合下面有没有内容
    }

    /**
     * 判断用户是否已实名认证
     *
     * @return
     */
    @Override
    public boolean isUserAuthName() {
        String userAuthName = SPUtils.getInstance().getString("userAuthName");
        // Only the stored string "1", which addJsonData writes from the realNameAuth field, yields
        // true; "0" and any other value yield false.
        return "0".equals(userAuthName) ? false : "1".equals(userAuthName);
    }

    /**
     * 获取下一步跳转的class
     * @return Class
     */
    @Override
    public Class getHaveNextName() {
        // A single code is used as the target, while a longer list uses its second entry. For
        // example, ["1","3"] picks "3", which maps to PolicyActivityPresenter, and ["2"] maps to
        // RepaymentEventActivityPresenter.
        if (action.size() <= 1) {
            String actionName = action.get(0);
            nextClass = rooter.get(actionName);
        } else if (action.size() > 1){
            String actionName = action.get(1);
            nextClass = rooter.get(actionName);
        }
        return nextClass;
    }

    /**
     * 获取一个新的CarBankBindingData对象
     *
     * @return carBankBindingData
     */
    @Override
    public CarBankBindingData getCarBankBindingData() {
        // Returns a new empty bean on each call instead of the stored field; only setBankBinding
        // stores a bean for the request.
        CarBankBindingData carBankBindingData = new CarBankBindingData();
        return carBankBindingData;
    }

    /**
     * 设置绑卡请求所用的数据类
     *
     * @param carBankBindingData 设置进去的类
     */
    @Override
    public void setBankBinding(CarBankBindingData carBankBindingData) {
        this.carBankBindingData = carBankBindingData;
    }



    /**
     * 设置绑卡请求的bankCode
     * @param bankCode Bank卡的编号
     */
    @Override
    public void setbankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * 获取到GetBankCardBean类里面的result
     * @param json 通过Json解析
     * @return GetBankCardBean里的ResultBean
     */
    @Override
    public GetBankCardBean.ResultBean getBankCarBean(String json,int mode) {
        // Parses with the base class fromJson and hands back only the result part.
        GetBankCardBean getBankCardBean = fromJson(json,GetBankCardBean.class);
        GetBankCardBean.ResultBean result = getBankCardBean.getResult();
        return result;
    }



    /**
     * 将返回的用户信息保存到本地
     *
     * @param json 用户信息的Json串
     */
    @Override
    public void addJsonData(String json, int mode) {
        GetUserInfoBean getUserInfoBean = fromJson(json, GetUserInfoBean.class);
        // Every value is taken from getResult(), so the reply must carry a result object.
        String token = getUserInfoBean.getResult().getToken();
        String username = getUserInfoBean.getResult().getUsername();
        String userImage = getUserInfoBean.getResult().getAvatar();
        String idCard = getUserInfoBean.getResult().getIdCard();
        String userRealName = getUserInfoBean.getResult().getRealName();
        String userAuthName = getUserInfoBean.getResult().getRealNameAuth();
        // The token saved here is the one both request types read back in addParams, and
        // userAuthName is the value isUserAuthName checks.
        SPUtils.getInstance().put("token", token);
        SPUtils.getInstance().put("username", username);
        SPUtils.getInstance().put("userImage", userImage);
        SPUtils.getInstance().put("userRealName", userRealName);
        SPUtils.getInstance().put("userAuthName", userAuthName);

        // The ID card number is stored under the lowercase key "idcard".
        SPUtils.getInstance().put("idcard", idCard);
    }

    /**
     * 获取设置的API
     *
     * @param requestType 自己设置的启动整数
     * @return String
     */
    @Override
    protected String getApiName(int requestType) {
        String apiName = "";
        // Type 0 and any unknown type go to the card binding endpoint; only type 1 selects the
        // user info endpoint.
        switch (requestType) {
            case 0:
                apiName = "api/user/bindbankcard";
                break;
            case 1:
                apiName = "api/user/info";
                break;
            default:
                apiName = "api/user/bindbankcard";
                break;
        }
        return apiName;
    }

    /**
     * 通过已经得到的params进行添加键值对
     *
     * @param requestType
     * @param params
     * @param paramsMapTool 工具
     */
    @Override
    protected void addParams(int requestType, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        // Base params are added first, then the encrypted "data" entry is added for types 0 and 1;
        // other types get nothing more.
        super.addParams(requestType, params, paramsMapTool);
        switch (requestType) {
            case 0:
                try {
                    // Uses the stored "chinaid" value when no "areaId" is stored.
                    carBankBindingData.setAreaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))?SPUtils.getInstance().getString("chinaid"):SPUtils.getInstance().getString("areaId"));
                    carBankBindingData.setToken(SPUtils.getInstance().getString("token"));
                    carBankBindingData.setDeviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID));
                    carBankBindingData.setPhoneSystemVersion(SystemTool.getSystemVersion());
                    carBankBindingData.setAppVersion(SystemTool.getAPKVersion(MyApplication.getInstance()));
                    carBankBindingData.setDeviceType("2");
                    carBankBindingData.setChannel(CommonUtils.getAppMetaData(presenter.exposeContext()));
                    carBankBindingData.setBankCode(bankCode);
                    // The bean's fields become a map, the map becomes the signing source string,
                    // and that string is encrypted together with the bean. The result is sent as
                    // the single "data" parameter.
                    HashMap<String,Object> stringObjectHashMap = ReflexObjectUtil.Reflect(carBankBindingData);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(stringObjectHashMap);
                    String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, carBankBindingData);
                    CommonRSAEncryptUtils.put(params, "data", data);
                } catch (Exception e) {
                    // If any step above throws, the trace is printed and params is left without a
                    // "data" entry.
                    e.printStackTrace();
                }
                break;
            case 1:
                // User info sends the same device and session fields as binding, but without a
                // bank code. This path has no try block, so an exception goes to the caller.
                CommonBean.Builder getUserInfoBean = new CommonBean.Builder();
                getUserInfoBean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))?SPUtils.getInstance().getString("chinaid"):SPUtils.getInstance().getString("areaId"))
                        .token(SPUtils.getInstance().getString("token"))
                        .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                        .deviceType("2")
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
                HashMap<String,Object> getUserInfoReflect = ReflexObjectUtil.Reflect(getUserInfoBean);
                String getUserInfoSingnSourceData = CommonRSAEncryptUtils.handleData(getUserInfoReflect);
                String getUserInfoEncryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), getUserInfoSingnSourceData, getUserInfoBean);
                CommonRSAEncryptUtils.put(params, "data", getUserInfoEncryption);
                break;
        }
    }
}
