/*
 * Wraps one vehicle string that is set only through the constructor.
 */
package cn.dalritix.cbnewcar.car.bean;

public class SearchBean {
    private String vehicle;

    public SearchBean(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getVehicle() {
        return vehicle;
    }
}
