/*
 * Data holder for a single backApp string with a plain getter and setter.
 */
package cn.dalritix.cbnewcar.car.bean;

public class BackApp {
    private String backApp;

    public String getBackApp() {
        return backApp;
    }

    public void setBackApp(String backApp) {
        this.backApp = backApp;
    }
}
