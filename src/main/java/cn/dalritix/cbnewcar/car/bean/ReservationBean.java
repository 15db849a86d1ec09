/*
 * Holds one string value, onlineBooking, read and written through a getter and setter; the sample
 * shows it as 0.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description: 上门试驾的bean对象
 */
public class ReservationBean {

    /**
     * onlineBooking : 0
     */

    private String onlineBooking;

    public String getOnlineBooking() {
        return onlineBooking;
    }

    public void setOnlineBooking(String onlineBooking) {
        this.onlineBooking = onlineBooking;
    }
}
