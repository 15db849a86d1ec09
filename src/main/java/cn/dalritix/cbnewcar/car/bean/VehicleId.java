/*
 * Holds one vehicleId read from a carousel item's ext data.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:轮播图ext {"vehicleId":""}
 */
public class VehicleId {

    private String vehicleId;

    public String getVehicleId() {
        return vehicleId;
    }
}
