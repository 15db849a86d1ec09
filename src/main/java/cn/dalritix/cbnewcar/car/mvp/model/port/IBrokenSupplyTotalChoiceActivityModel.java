/*
 * Contract for a filter-summary model. addSupplyTotalChoiceData parses a reply into a ResultBean,
 * and that bean's location and colour lists are pulled out and wrapped into TotalChoiceTitleBean
 * sections. Chosen ids, titles, car age, mileage and a car count are stored through setters and
 * read back later, and separate reset methods clear the location and colour choices. The model
 * also supplies the initial rule and car-age lists, drop-down rows and a BrokenSupplyBean.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyTotalChoiceCheckBean;
import cn.dalritix.cbnewcar.car.bean.CarAgeBean;
import cn.dalritix.cbnewcar.car.bean.RuleBean;
import cn.dalritix.cbnewcar.car.bean.SupplyTotalChoiceBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceTitleBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

import java.util.List;

public interface IBrokenSupplyTotalChoiceActivityModel extends IBaseCoreModel {
      /**
       * Request mode codes 0, 1 and 2.
       */
      int BrokenSupplyTotal =0;
      int   BrokenSupplyCar=1;
    int   InitCar=2;
    /**
     * 存数据
     */
    SupplyTotalChoiceBean.ResultBean addSupplyTotalChoiceData(String json);

    /**
     * Takes the ResultBean that addSupplyTotalChoiceData returned, so that call has to come first.
     */
    List<SupplyTotalChoiceBean.ResultBean.FlocationBean> setSupplyTotalLocationChoice(SupplyTotalChoiceBean.ResultBean result);

    List<SupplyTotalChoiceBean.ResultBean.FcolorsBean> setSupplyTotalColorChoice(SupplyTotalChoiceBean.ResultBean result);

    TotalChoiceTitleBean setFlocationBeans(List<SupplyTotalChoiceBean.ResultBean.FlocationBean> fcolors);

    TotalChoiceTitleBean setFcolorsBeans(List<SupplyTotalChoiceBean.ResultBean.FcolorsBean> fcolors);

    /**
     * Each reset clears only its own section, location or colour.
     */
    void flocationReset();
    void fcolorsReset();



    List<TotalChoiceTitleBean> setTotalChoiceTitleData();

    /**
     * 获取取派车的列表数据
     */
    List<BrokenSupplyTotalChoiceCheckBean> getCheckData();

    /**
     * The count is set as a String through setCarNumber but read back as an int.
     */
    int getCarNumber();

    void setLocationTitle(String locationTitle);
    String getLocationTitle();
    void setColorTitle(String colorTitle);
    String getColorTitle();


    public void setCarNumber(String carNumber);
    void setColorId(String colorId);
    void setLocationId(String locationId);
    void setCarAge(String age, String carAge);//车龄
    void setRoad(String road, String roadAge);//公里数
    List<RuleBean> getInitWithRule();
    List<CarAgeBean> getInitCarAge();

    List<RvConditionBean> getBrokenSupplyDataDropMenu();

    BrokenSupplyBean getBrokenSupplyBean();



}
