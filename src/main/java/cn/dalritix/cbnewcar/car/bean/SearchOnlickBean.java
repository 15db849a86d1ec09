/*
 * Pairs a car name with its id; both are set only through the constructor and read back unchanged.
 */
package cn.dalritix.cbnewcar.car.bean;

public class SearchOnlickBean {
    private String carName;
    private String id;

    public SearchOnlickBean(String carName, String id) {
        this.carName = carName;
        this.id = id;
    }

    public String getCarName() {
        return carName;
    }

    public String getId() {
        return id;
    }
}
