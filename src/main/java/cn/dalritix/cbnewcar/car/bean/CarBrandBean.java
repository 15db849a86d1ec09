/*
 * Immutable name and id string pair, fixed at construction and read through getters.
 */
package cn.dalritix.cbnewcar.car.bean;

public class CarBrandBean {
    private String name;
    private String id;

    public CarBrandBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
