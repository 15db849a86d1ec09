/*
 * Holds one url read from a carousel item's ext data.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:轮播图ext {"url":""}
 */
public class SweepsTakesWebviewBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
