/*
 * Supports a vehicle order form. It reads a stored region list, turns it into province and city
 * lists for pickers, resolves a chosen pair to an area id and builds the encrypted order request.
 * Setter-style methods such as getPhoneNumber, setAreaId, getCarId, getverificationcode, setColor
 * and setCarType store form values in fields, and addParams reads them in mode 1, so they must be
 * set before that request goes out. The same PositionChoiceBean from getPositionBean feeds
 * getProViceData, getCityData, createSubDatas and getAreaId, which index it by province and city
 * position.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.util.Log;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.PhoneDataBean;
import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.car.bean.post.PostGoBuyBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IReservationActivityModel;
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

public class ReservationActivityModel extends BaseCoreModel implements IReservationActivityModel {
    private static final String TAG = ReservationActivityModel.class.getSimpleName();
    /**
     * These form values are captured by the setter-style methods below and are read only when mode
     * 1 builds the order body.
     */
    String phone;
    String mColorWheelViewSelectionItem;
    String verificationcode;
    String carId;
    String areaId;
    private IBasePresenter presenter;
    /**
     * Sent as type in the order body; set by setCarType.
     */
    private String carType;


    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
    }

    @Override
    public boolean judgePosition() {
        // True only when the stored "finalposition" equals this literal exactly; a missing value
        // gives false.
        String finalPosition = SPUtils.getInstance().getString("finalposition");//最终定位信息
        if ("全国".equals(finalPosition)) {
            return true;
        } else
            return false;
    }

    @Override
    public PositionChoiceBean getPositionBean() {
        // Parses the region list cached under "positionjson"; the result is whatever fromJson
        // returns for that text.
        String position = SPUtils.getInstance().getString("positionjson");
        Log.i(TAG, "getPositionBean: " + position);
        PositionChoiceBean positionChoiceBean = fromJson(position, PositionChoiceBean.class);
        return positionChoiceBean;
    }

    @Override
    public List<String> getCityData(PositionChoiceBean positionChoiceBean) {
        // Flattens every province's cities into one list in province order, so a city name used in
        // two provinces appears twice.
        List<PositionChoiceBean.ResultBean> result = positionChoiceBean.getResult();
        List<String> newCitys = new ArrayList<>();
        for (PositionChoiceBean.ResultBean resultBean : result) {
            List<PositionChoiceBean.ResultBean.CitysBean> citys = resultBean.getCitys();
            for (PositionChoiceBean.ResultBean.CitysBean city : citys) {
                String name = city.getName();
                newCitys.add(name);
            }
        }
        return newCitys;
    }

    @Override
    public HashMap<String, List<String>> createSubDatas(PositionChoiceBean positionBean) {
        List<PositionChoiceBean.ResultBean> result = positionBean.getResult();
        HashMap<String, List<String>> map = new HashMap<>();
        // Maps each province name to the list of its city names. The put inside the inner loop
        // stores the same list object each time, so the entry ends up complete. A province with no
        // cities gets no entry, and when a province name repeats, only the last one's cities are
        // kept.
        for (PositionChoiceBean.ResultBean resultBean : result) {
            List<PositionChoiceBean.ResultBean.CitysBean> citys = resultBean.getCitys();
            List<String> cityData = new ArrayList<>();     //该省份下城市的集合
            for (PositionChoiceBean.ResultBean.CitysBean city : citys) {
                String province = resultBean.getProvince();
                cityData.add(city.getName());
                map.put(province, cityData);
            }
        }

        return map;
    }


    @Override
    public void setColor(String mColorWheelViewSelectionItem) {
        this.mColorWheelViewSelectionItem = mColorWheelViewSelectionItem;
    }

    @Override
    public void setCarType(String carType) {
        this.carType = carType;
    }

    @Override
    public void getPhoneData(String json, int mode) {
        PhoneDataBean phoneDataBean = fromJson(json, PhoneDataBean.class);
        phoneDataBean.getResult();
    }

    @Override
    public String getAreaId(PositionChoiceBean positionBean, int provincePosition, int cityPosition) {
        // Both positions index the lists in getResult and getCitys order, the same order that
        // getProViceData and createSubDatas produce; a position out of range throws
        // IndexOutOfBoundsException.
        List<PositionChoiceBean.ResultBean> result = positionBean.getResult();
        PositionChoiceBean.ResultBean resultBean = result.get(provincePosition);
        List<PositionChoiceBean.ResultBean.CitysBean> citys = resultBean.getCitys();
        PositionChoiceBean.ResultBean.CitysBean citysBean = citys.get(cityPosition);
        String areaId = citysBean.getAreaId();//区域编号
        return areaId;
    }

    @Override
    public String getUserPhone() {
        // With no token stored, returns an empty string without reading anything else; otherwise
        // returns the "username" value, with null turned into an empty string.
        boolean b = isEmpty();
        String userPhone = "";
        if (b) {
            return "";
        } else {
            userPhone = SPUtils.getInstance().getString("username");
            if (userPhone == null) {
                return "";
            } else {
                return userPhone;
            }
        }
    }

    @Override
    public boolean isEmpty() {
        // True when the stored token is empty by ViewTool.isEmpty; getUserPhone relies on this
        // check.
        return ViewTool.isEmpty(SPUtils.getInstance().getString("token"));
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            case 1:
                try {
                    // receiveAreaId is the picker's area id from setAreaId, while areaId is the
                    // stored session area with the "chinaid" fallback, so the two can differ.
                    PostGoBuyBean.Builder postGoBuyBean = new PostGoBuyBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid")
                                    : SPUtils.getInstance().getString("areaId"))
                            .token(SPUtils.getInstance().getString("token"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .mobile(phone)
                            .verCode(verificationcode)
                            .vehicleId(carId)
                            .color(mColorWheelViewSelectionItem)
                            .receiveAreaId(areaId)
                            .type(carType);
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(postGoBuyBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, postGoBuyBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);

                } catch (Exception e) {
                    // Errors are printed and swallowed, so the request goes out without "data".
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected String getApiName(int mode) {
        String s;
        // Only mode 1 maps to the order endpoint; every other mode maps to the verCode endpoint,
        // and addParams adds no body for those modes.
        switch (mode) {
            case 1:
                s = "api/trade/order";
                break;
            default:
                s = "api/trade/verCode";
                break;
        }
        return s;
    }

    @Override
    public void getPhoneNumber(String phone) {
        this.phone = phone;
    }

    @Override
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    @Override
    public String getCarId(String carId) {
        // Stores the id for the mode 1 body and hands the same value back.
        this.carId = carId;
        return carId;
    }

    @Override
    public String getverificationcode(String verificationcode) {
        // Stored for the order body and returned unchanged, the same way getCarId works.
        this.verificationcode = verificationcode;
        return verificationcode;
    }

    @Override
    public List<String> getProViceData(PositionChoiceBean positionChoiceBean) {
        // Province names in result order, which matches the provincePosition index used by
        // getAreaId.
        List<String> provinceData = new ArrayList<>();
        List<PositionChoiceBean.ResultBean> result = positionChoiceBean.getResult();
        for (PositionChoiceBean.ResultBean resultBean : result) {
            String province = resultBean.getProvince();
            provinceData.add(province);
        }
        return provinceData;
    }
}
