/*
 * Supports choosing a brand and a vehicle type: mode 0 requests hot brands and mode 1 requests
 * vehicle types. For both modes, addParams builds the same encrypted common payload under "data"
 * and then calls the base class. Responses go to addBrandsHot or addBrokenSupplyCarType. Each
 * saves the raw JSON in SPUtils under a fixed key and parses it with fromJson. Only the hot-brand
 * list is kept in a field for getBrandsHot, and the vehicle-type list is returned to the caller
 * without being stored.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.BrandHotBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyCarTypeBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IBrokenSupplyCarTypeActivityModel;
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

public class BrokenSupplyCarTypeActivityModel extends BaseCoreModel implements IBrokenSupplyCarTypeActivityModel{

    /**
     * Set in initModel; both request types need its context, so initModel must come before
     * addParams.
     */
    private IBasePresenter presenter;
    /**
     * Last hot-brand list parsed by addBrandsHot; getBrandsHot returns null until that has run.
     */
    private List<BrandHotBean.ResultBean> result;

    @Override
    public void initModel(IBasePresenter iBasePresenter) {
        super.initModel(iBasePresenter);
        presenter =iBasePresenter;
    }

    @Override
    protected String getApiName(int mode) {
        String apiName = "";
        switch (mode) {
            case 0://请求热门品牌
                apiName = "api/message/brands/hot";
                break;
            case 1://请求车型列表
                apiName = "api/message/vehicletypes";
                break;
            default:
                // Every other mode uses whatever path the base class defines.
                apiName = super.getApiName(mode);
                break;
        }

        return apiName;
    }

    @Override
    protected void addParams(int type, Map<String, Object> mapParam, ParamsMapTool paramsMapTool) {

        // There is no default, so any type other than 0 or 1 gets no "data" entry and only the
        // base parameters.
        switch (type) {
            case 0: //请求热门品牌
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
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));


                // The builder's field map goes through handleData, and the result goes to
                // encryption with the context and the builder; the encrypted string becomes
                // "data".
                HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(commonbean);

                String singnSourceData = CommonRSAEncryptUtils.handleData(
                        reflect);

                String encryption = CommonRSAEncryptUtils.encryption(
                        presenter.exposeContext(), singnSourceData,
                        commonbean);


                CommonRSAEncryptUtils.put(mapParam, "data", encryption);
                break;

            case 1://请求车型列表
                // The mode 1 payload has exactly the same fields as mode 0; only the path from
                // getApiName differs.
                CommonBean.Builder content = new CommonBean.Builder();
                content.areaId(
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
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));


                HashMap<String, Object> contentreflect = ReflexObjectUtil.Reflect(content);

                String contentsingnSourceData = CommonRSAEncryptUtils.handleData(
                        contentreflect);

                String contentencryption = CommonRSAEncryptUtils.encryption(
                        presenter.exposeContext(), contentsingnSourceData,
                        content);


                CommonRSAEncryptUtils.put(mapParam, "data", contentencryption);
                break;
        }

        // The base parameters are added after the switch, unlike the other models here, which call
        // the base class first.
        super.addParams(type, mapParam, paramsMapTool);

    }


    @Override
    public List<BrandHotBean.ResultBean> addBrandsHot(String data) {
        // The raw JSON is stored before parsing, so it is saved even if fromJson or getResult
        // fails afterwards.
        SPUtils.getInstance().put("BROKENHOTSP",data);
        BrandHotBean brandHotBean = fromJson(data, BrandHotBean.class);
        // Replaces the cached list, and getBrandsHot then returns this same list object.
        result = brandHotBean.getResult();
        return result;
    }

    @Override
    public List<BrandHotBean.ResultBean> getBrandsHot() {
        return result;
    }

    @Override
    public List<BrokenSupplyCarTypeBean.ResultBean> addBrokenSupplyCarType(String data) {
        SPUtils.getInstance().put("BROKENSUPPLYCARTYPE",data);
        BrokenSupplyCarTypeBean brokenSupplyCarTypeBean = fromJson(data, BrokenSupplyCarTypeBean.class);
        // This local variable hides the field of the same name, so the vehicle types never change
        // what getBrandsHot returns.
        List<BrokenSupplyCarTypeBean.ResultBean> result = brokenSupplyCarTypeBean.getResult();
        return result;
    }
}
