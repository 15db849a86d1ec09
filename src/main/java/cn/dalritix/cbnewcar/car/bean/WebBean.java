/*
 * Holds four string values (title, endLoading, reload and vehicleColor), set together through the
 * only constructor and then read or replaced through getters and setters.
 */
package cn.dalritix.cbnewcar.car.bean;


public class WebBean {
    String title;
    String endLoading;
    String reload;
    String vehicleColor;

    /**
     * There is no no-argument constructor, so every instance must be given all four values at
     * once. Nulls are accepted and stored as they are.
     */
    public WebBean(String title, String endLoading, String reload, String vehicleColor) {
        this.title = title;
        this.endLoading = endLoading;
        this.reload = reload;
        this.vehicleColor = vehicleColor;
    }

    /**
     * A null field prints as 'null' inside the quotes, because string concatenation turns null
     * into that text.
     */
    @Override
    public String toString() {
        return "WebBean{" +
                "title='" + title + '\'' +
                ", endLoading='" + endLoading + '\'' +
                ", reload='" + reload + '\'' +
                ", vehicleColor='" + vehicleColor + '\'' +
                '}';
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEndLoading() {
        return endLoading;
    }

    public void setEndLoading(String endLoading) {
        this.endLoading = endLoading;
    }

    public String getReload() {
        return reload;
    }

    public void setReload(String reload) {
        this.reload = reload;
    }
}
