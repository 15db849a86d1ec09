/*
 * Immutable colour name and id pair, fixed at construction with no setters.
 */
package cn.dalritix.cbnewcar.car.bean;

public class ColorListBean {
    private String name;
    private String id;

    public ColorListBean(String name, String id) {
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
