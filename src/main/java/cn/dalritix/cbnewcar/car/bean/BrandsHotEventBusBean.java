/*
 * Immutable pair of brand name and brand id, set once by the constructor and only read afterwards.
 */
package cn.dalritix.cbnewcar.car.bean;

public class BrandsHotEventBusBean {
    private String brandName;
    private String brandId;

    public BrandsHotEventBusBean(String brandName, String brandId) {
        this.brandName = brandName;
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandId() {
        return brandId;
    }
}
