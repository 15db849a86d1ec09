/*
 * Plain holder for an account string, an icon string and a list of strings under carData, with
 * getters, setters and a toString that prints all three.
 */
package cn.dalritix.cbnewcar.car.bean;

import java.util.List;


public class UserBean {
    String account;
    String icon;
    List<String> carData;

    public UserBean() {
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show
     * through getCarData.
     */
    public UserBean(String account, String icon, List<String> carData) {
        this.account = account;
        this.icon = icon;
        this.carData = carData;
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "account='" + account + '\'' +
                ", icon='" + icon + '\'' +
                ", carData=" + carData +
                '}';
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getCarData() {
        return carData;
    }

    public void setCarData(List<String> carData) {
        this.carData = carData;
    }
}
