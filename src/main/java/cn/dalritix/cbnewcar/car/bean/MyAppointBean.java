/*
 * Holds one appointment as parsed from JSON: list image, vehicle name, time as a string, colour,
 * an int type and an int vehicleId; missing keys leave null or 0.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:我的预约 {"listImage":"","vehicleName":"","time":"","color":"","type":1,"vehicleId":1}
 */
public class MyAppointBean {

    private String listImage;
    private String vehicleName;
    private String time;
    private String color;
    private int type;
    private int vehicleId;

    public String getListImage() {
        return listImage;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getTime() {
        return time;
    }

    public String getColor() {
        return color;
    }

    public int getType() {
        return type;
    }

    public int getVehicleId() {
        return vehicleId;
    }
}
