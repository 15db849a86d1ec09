/*
 * Bundles four strings, carPrice, brand, firstPay and mouthPay, all set in the constructor and
 * kept as text with no parsing or checks.
 */
package cn.dalritix.cbnewcar.car.bean;

public class TotalChoiceBean {

    String carPrice;
    String brand;
    String firstPay;
    String mouthPay;

    @Override
    public String toString() {
        // The label for brand is written as BRAND in the output, so anything matching on this text
        // must expect that spelling.
        return "TotalChoiceBean{" +
                "carPrice='" + carPrice + '\'' +
                ", BRAND='" + brand + '\'' +
                ", firstPay='" + firstPay + '\'' +
                ", mouthPay='" + mouthPay + '\'' +
                '}';
    }

    /**
     * Stores the arguments as given, so null values stay null and show as "null" in toString.
     */
    public TotalChoiceBean(String carPrice, String brand, String firstPay, String mouthPay) {
        this.carPrice = carPrice;
        this.brand = brand;
        this.firstPay = firstPay;
        this.mouthPay = mouthPay;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(String firstPay) {
        this.firstPay = firstPay;
    }

    public String getMouthPay() {
        return mouthPay;
    }

    public void setMouthPay(String mouthPay) {
        this.mouthPay = mouthPay;
    }
}
