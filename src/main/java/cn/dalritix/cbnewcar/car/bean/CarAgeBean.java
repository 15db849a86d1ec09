/*
 * Immutable value and type string pair built through the constructor; there are no setters.
 */
package cn.dalritix.cbnewcar.car.bean;

public class CarAgeBean {
    private String value;
    private String type;

    public CarAgeBean(String value, String type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
