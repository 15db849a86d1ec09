/*
 * Data holder for one detailMessage string with a plain getter and setter.
 */
package cn.dalritix.cbnewcar.car.bean;

public class CarDetailsBean {
    private String detailMessage;

    public String getDetailMessage() {
        return detailMessage;
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }
}
