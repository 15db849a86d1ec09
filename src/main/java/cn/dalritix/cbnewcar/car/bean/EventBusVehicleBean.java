/*
 * Event payload that pairs a list of vehicles, typed as ChoiceCarDataBean's nested VehiclesBean,
 * with the TotalChoiceCheckBean entries selected for them.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;

public class EventBusVehicleBean {


    /**
     * Relies on each list's own toString, so how the elements appear depends on the toString of
     * VehiclesBean and TotalChoiceCheckBean.
     */
    @Override
    public String toString() {
        return "EventBusVehicleBean{" +
                "vehicles=" + vehicles +
                ", checkData=" + checkData +
                '}';
    }

    /**
     * Both lists are kept by reference as passed to the constructor, and either may be null.
     */
    private List<ChoiceCarDataBean.ResultBean.VehiclesBean> vehicles;
    private List<TotalChoiceCheckBean> checkData;

    public EventBusVehicleBean(List<ChoiceCarDataBean.ResultBean.VehiclesBean> vehicles, List<TotalChoiceCheckBean> checkData) {
        this.vehicles = vehicles;
        this.checkData = checkData;
    }

    public List<ChoiceCarDataBean.ResultBean.VehiclesBean> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<ChoiceCarDataBean.ResultBean.VehiclesBean> vehicles) {
        this.vehicles = vehicles;
    }

    public List<TotalChoiceCheckBean> getCheckData() {
        return checkData;
    }

    public void setCheckData(List<TotalChoiceCheckBean> checkData) {
        this.checkData = checkData;
    }
}
