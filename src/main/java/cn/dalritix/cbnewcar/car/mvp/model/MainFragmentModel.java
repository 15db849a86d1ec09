/*
 * Backs the main fragment's data layer: it builds encrypted request parameters for five numbered
 * request modes, maps each mode to an API path, and turns JSON replies into beans and lists. All
 * five modes read the saved "areaId", or "chinaid" when that is empty, plus the token and device
 * fields from SPUtils. judgePosition writes those ids after an area list arrives, so it shapes
 * every later request. The vehicle and banner parsers refill lists that the model keeps and
 * reuses, and getLocationClent must run before startLocation.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.BrandsListBean;
import cn.dalritix.cbnewcar.car.bean.MainListDataShowBean;
import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.car.bean.UpDateBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.bean.post.PostBannerBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IMainFragmentModel;
import cn.dalritix.cbnewcar.car.util.CommonRSAEncryptUtils;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ReflexObjectUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseRefreshListModel;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.ParamsMapTool;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 封装一些网络请求，这里主要是对Fragment的model层的封装
 */

public class MainFragmentModel extends BaseRefreshListModel<String, MainListDataShowBean> implements IMainFragmentModel {
    public static final String TAG = MainFragmentModel.class.getSimpleName();
    /**
     * Kept so that later calls can reach the Android context through exposeContext for the
     * location client, the channel lookup and encryption.
     */
    IBasePresenter presenter;
    /**
     * Reused on every vehicle reply rather than reallocated, so every result handed out is this
     * same instance.
     */
    private List<MainListDataShowBean.ResultBean> vehicles;
    private List<BannerBean.ResultBean> bannerList;

    private AMapLocationClient mLocationClient;
    /**
     * Captured once in initModel, so a later write of "areaId" does not change it for this model
     * instance.
     */
    private boolean isFirst;


    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        vehicles = new ArrayList<>();
        bannerList = new ArrayList<>();
        // True only when SPUtils returns null for "areaId". A stored value of any kind, even
        // empty, makes it false.
        isFirst = SPUtils.getInstance().getString("areaId") == null ? true : false;
    }

    @Override
    public boolean isFirst() {
        return isFirst;
    }

    @Override
    public AMapLocationClient getLocationClent() {
        // Each call builds a fresh client and replaces the stored one, so startLocation always
        // acts on the most recently returned client.
        mLocationClient = new AMapLocationClient(presenter.exposeContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks AMap for a single high-accuracy fix rather than continuous updates.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        return mLocationClient;
    }

    @Override
    public void startLocation() {
        // Needs a prior getLocationClent call. Until then mLocationClient is null and this throws
        // a NullPointerException.
        mLocationClient.startLocation();
    }

    @Override
    public List<BrandsListBean.ResultBean> carBrandData(String json, int mode) {
        // The mode argument is not used, and the parsed bean's list is returned directly, not
        // copied into model state.
        BrandsListBean brandsListBean = fromJson(json, BrandsListBean.class);
        List<BrandsListBean.ResultBean> result = brandsListBean.getResult();
        return result;
    }

    @Override
    public List<MainListDataShowBean.ResultBean> addVehiclesData(String json, int mode) {
        MainListDataShowBean mainListDataShowBean = fromJson(json, MainListDataShowBean.class);
        // The list is cleared and refilled in place, so a caller still holding an earlier result
        // sees it replaced by the new reply.
        vehicles.clear();
        vehicles.addAll(mainListDataShowBean.getResult());
        return vehicles;
    }

    @Override
    public void judgePosition(String json) {
        // The raw reply is saved under "positionjson" before parsing, so it is stored even if
        // parsing then fails.
        SPUtils.getInstance().put("positionjson", json);
        PositionChoiceBean recyviewBean = fromJson(json, PositionChoiceBean.class);
        String currentPosition = SPUtils.getInstance().getString("currentposition");
        List<PositionChoiceBean.ResultBean> result = recyviewBean.getResult();
        // Visits every city of every group with no early exit, so each matching city writes to
        // SPUtils again.
        for (PositionChoiceBean.ResultBean resultBean : result) {
            for (PositionChoiceBean.ResultBean.CitysBean citysBean : resultBean.getCitys()) {
                // Compares exactly against the saved "currentposition". A match stores that city's
                // name and its id as "areaId".
                if (citysBean.getName().equals(currentPosition)) {

                    SPUtils.getInstance().put("finalposition", citysBean.getName());
                    SPUtils.getInstance().put("areaId", citysBean.getAreaId());
                } else if ("全国".equals(citysBean.getName())) {
                    SPUtils.getInstance().put("finalposition", "全国");
                    SPUtils.getInstance().put("chinaid", citysBean.getAreaId());
                }
            }
        }
    }

    @Override
    public boolean noData(List<MainListDataShowBean.ResultBean> addVehiclesData) {
        // Treats a null list and an empty list alike, so callers need only this one check.
        return addVehiclesData == null || addVehiclesData.size() == 0;
    }

    @Override
    public UpDateBean addUpdataBean(String json, int mode) {
        UpDateBean upDateBean = fromJson(json, UpDateBean.class);
        return upDateBean;
    }

    @Override
    public List<BannerBean.ResultBean> addBannerData(String json, int mode) {
        // The list is emptied before parsing, so if fromJson throws, the banner list stays empty
        // instead of showing old data.
        bannerList.clear();
        BannerBean bannerBean = fromJson(json, BannerBean.class);
        bannerList.addAll(bannerBean.getResult());
        return bannerList;
    }


    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        // Base parameters are added first; each mode then adds only the encrypted "data" entry.
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            case 1:
                try {
                    // Only the banner request (mode 1) uses PostBannerBean, which carries an extra
                    // position of "1".
                    PostBannerBean.Builder postBannerBean = new PostBannerBean.Builder();
                    // Falls back to the stored "chinaid" when ViewTool.isEmpty reports the stored
                    // "areaId" as empty. Both ids come from judgePosition.
                    postBannerBean.areaId(
                            ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .token(SPUtils.getInstance().getString("token"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .position("1");
                    // The builder's fields are read into a map, turned into the source string to
                    // sign, then encrypted with the context; only the encrypted string is sent.
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(postBannerBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, postBannerBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Modes 2 to 5 build the same CommonBean payload; only the path chosen in
                    // getApiName tells them apart.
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
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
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
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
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
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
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
                    CommonRSAEncryptUtils.put(params, "data", encryption);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected String getApiName(int mode) {
        String apiName;
        // Modes 1 to 5 match the cases in addParams. Any other mode falls back to the specials
        // path, but addParams adds no "data" for it.
        switch (mode) {
            case 1:
                apiName = "api/message/banners";
                break;
            case 2:
                apiName = "api/message/brands";
                break;
            case 3:
                apiName = "api/product/specials";
                break;
            case 4:
                apiName = "api/message/areas";
                break;
            case 5:
                apiName = "api/message/checkVersion";
                break;
            default:
                apiName = "api/product/specials";
                break;
        }
        return apiName;
    }
}
