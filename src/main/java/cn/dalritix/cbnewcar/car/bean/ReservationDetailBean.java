/*
 * Holds a reserved vehicle's plate, title and colour list; being Serializable, it also needs the
 * runtime class of the colors list to be serializable.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:预约车辆 {"vehiclePlate":"","vehicleTitle":"","colors":[""]}
 */
public class ReservationDetailBean implements Serializable {

    private String vehiclePlate;
    private String vehicleTitle;
    private List<String> colors;

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public String getVehicleTitle() {
        return vehicleTitle;
    }

    public List<String> getColors() {
        return colors;
    }
}
