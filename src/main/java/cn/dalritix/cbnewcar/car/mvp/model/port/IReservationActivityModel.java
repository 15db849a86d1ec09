/*
 * Model contract for reservation: takes car type, color and area id through setters, builds
 * province lists, city lists and a province-to-city map from a PositionChoiceBean, and handles
 * phone number and verification code lookups.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.HashMap;
import java.util.List;

public interface IReservationActivityModel extends IBaseCoreModel {
    int GOBUY=1;
    void setCarType(String carType);
    void setColor(String color);
    PositionChoiceBean getPositionBean();
    List<String> getProViceData(PositionChoiceBean positionChoiceBean);
    List<String> getCityData(PositionChoiceBean positionChoiceBean);
    HashMap<String, List<String>> createSubDatas(PositionChoiceBean positionChoiceBean);
    boolean isEmpty();
    void setAreaId(String areaId);
    void getPhoneNumber(String goToTag);
    boolean judgePosition();
    String getCarId(String goToTag);
    /**
     * Maps a province index and a city index within the given bean to an area id string.
     */
    String getAreaId(PositionChoiceBean positionChoiceBean, int provinceIndex, int cityIndex);
    String getUserPhone();
    String getverificationcode(String phone);
    void getPhoneData(String method, int status);

}
