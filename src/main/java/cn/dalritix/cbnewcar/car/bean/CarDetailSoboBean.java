/*
 * Holds the vehicle image, price and title for a detail enquiry; the price stays a string exactly
 * as received, with no formatting.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:车辆详情咨询 {"vehicleImage":"","vehiclePrice":"","vehicleTitle":""}
 */
public class CarDetailSoboBean {

    private String vehicleImage;
    private String vehiclePrice;
    private String vehicleTitle;

    public String getVehicleImage() {
        return vehicleImage;
    }

    public String getVehiclePrice() {
        return vehiclePrice;
    }

    public String getVehicleTitle() {
        return vehicleTitle;
    }
}
