/*
 * Event payload that pairs one BrokenSupplyBean with the list of checked filter entries that goes
 * with it. The constructor keeps the list reference as given, so later changes to that list show
 * through getCheckData.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

public class EventBusBrokenSupplyTotalVehicleBean {
   private BrokenSupplyBean vehicles;
    private List<BrokenSupplyTotalChoiceCheckBean> checkData;

    public EventBusBrokenSupplyTotalVehicleBean(BrokenSupplyBean vehicles, List<BrokenSupplyTotalChoiceCheckBean> checkData) {
        this.vehicles = vehicles;
        this.checkData = checkData;
    }

    public BrokenSupplyBean getVehicles() {
        return vehicles;
    }

    public void setVehicles(BrokenSupplyBean vehicles) {
        this.vehicles = vehicles;
    }

    public List<BrokenSupplyTotalChoiceCheckBean> getCheckData() {
        return checkData;
    }

    public void setCheckData(List<BrokenSupplyTotalChoiceCheckBean> checkData) {
        this.checkData = checkData;
    }
}
