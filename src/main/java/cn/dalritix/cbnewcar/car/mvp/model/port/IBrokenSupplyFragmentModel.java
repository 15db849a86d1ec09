/*
 * Contract for the model behind a paged vehicle list with a filter bar, drop-down menus and a
 * choice history. Each filter is recorded through its own setter, and several can be read back
 * through getters. A reply is then parsed by addListData under one of the mode codes. setShowSize
 * and hasNext handle paging, and setHeader, setDropMenuDatas and getRvConditionData supply the
 * filter bar's content.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IBrokenSupplyFragmentModel extends IBaseCoreModel {
    /**
     * These mode codes share one int space from 0 to 10 and skip 4, and each value must stay
     * distinct for the modes to be told apart.
     */
    int rbt_main = 0;
    int INIT = 1;
    int HISTORYSEARCH = 2;
    int HOT = 3;
    int RESET = 5;
    int DELETEDATA = 6;
    int CARTYPE = 7;
    int onRefresh = 8;
    int onRefresh_foot = 9;
    int TOTAL = 10;
    /**
     * 设置显示的数据条数
     * @param size
     */
    void setShowSize(int size);

    /**
     * 是否有下一页数据
     */
    boolean hasNext();

    /**
     * 获取条件栏的数据集合，创建bean
     */
    List<String> setHeader();
    /**
     * 下拉框筛选数据
     */
    List<List<String>> setDropMenuDatas();
    /**
     * 获取下拉框的数据
     */
    List<RvConditionBean> getRvConditionData();
    /**
     * 获取筛选条件的数据
     */
    List<BrokenSupplyBean.ResultBean.VehiclesBean> addListData(String json, int mode);

    /**
     * 设置车型筛选
     * @param typeStr
     */
    void setBrokenVehicleId(String typeStr);

    /**
     * 设置车品牌筛选
     */
    void setBrandId(String brandId);
    /**
     * The brand name is kept apart from the brand id, and getBrandName and getBrandId read each
     * one back.
     */
    void setBrandName(String brandName);
    /**
     * 设置车系列筛选
     * @param typeStr
     */
    void setVehicleName(String typeStr);
    /**
     * 设置车型筛选
     * @param typeStr
     */
    void setVehicleType(String typeStr);
    /**
     * 设置车龄筛选
     * @param startAge
     * @param endAge
     */
    void setcarAge(String startAge, String endAge);
    /**
     * 设置公里数筛选
     * @param startKil
     * @param endKil
     */
    void setCarKilometers(String startKil, String endKil);
    /**
     * 设置位置筛选
     * @param typeStr
     */
    void setLocationId(String typeStr);
    /**
     * 设置颜色筛选
     * @param TypeStr
     */
    void colorId(String TypeStr);
    /**
     * The getters return the values stored by the matching setters.
     */
    String getBrokenVehicleId();
    String getBrandId();
    String getBrandName();

    /**
     * The series name is read back under a different name from its setter, setVehicleName.
     */
    String getBrandVehicleName();

    /**
     * Despite the get prefix it returns nothing. It takes the clicked tab text together with a
     * mode code.
     */
    void getTabOnclickText(String onviewClick,int mode);
    /**
     * 设置添加的历史记录
     */
    void setChoiceHistoryData(String setChoiceHistoryData);

    /**
     * The id counterpart of setChoiceHistoryData. Only the text form has a getter.
     */
    void setChoiceHistoryDataId(String setChoiceHistoryDataId);
    /**
     * 获取添加的历史记录
     */
    String getChoiceHistoryData();


}
