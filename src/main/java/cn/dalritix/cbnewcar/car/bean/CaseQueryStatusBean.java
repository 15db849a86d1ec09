/*
 * One progress step of an order: a comment and a raw long time value, not formatted here.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:订单进度 {"comment":"","time":1524827196000}
 */
public class CaseQueryStatusBean {

    private String comment;
    private long time;

    public String getComment() {
        return comment;
    }

    public long getTime() {
        return time;
    }
}
