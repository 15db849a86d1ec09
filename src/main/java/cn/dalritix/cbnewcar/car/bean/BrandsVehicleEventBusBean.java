/*
 * Event payload that bundles a hot vehicle id, its name and a type string, all supplied together
 * at construction; setters allow later changes.
 */
package cn.dalritix.cbnewcar.car.bean;

public class BrandsVehicleEventBusBean {
    private String hotVehicleId;
    private String hotVehicleName;
    private String type;
    /**
     * There is no no-arg constructor, so every instance starts with the three values the caller
     * passes, which may be null.
     */
    public BrandsVehicleEventBusBean(String hotVehicleId,String hotVehicleName,String type){
        this.hotVehicleId=hotVehicleId;
        this.hotVehicleName=hotVehicleName;
        this.type=type;
    }

    public String getHotVehicleId() {
        return hotVehicleId;
    }

    public void setHotVehicleId(String hotVehicleId) {
        this.hotVehicleId = hotVehicleId;
    }

    public String getHotVehicleName() {
        return hotVehicleName;
    }

    public void setHotVehicleName(String hotVehicleName) {
        this.hotVehicleName = hotVehicleName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
