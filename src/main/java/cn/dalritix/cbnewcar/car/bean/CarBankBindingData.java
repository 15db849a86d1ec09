/*
 * Request model for binding a bank card that combines device and session data (area, token, device
 * serial, system and app versions, device type, channel, signature) with five cardholder fields.
 * Callers fill either the full set or only the cardholder part through the two argument
 * constructors. isHaveDone reports whether all five cardholder fields are filled, and toString
 * prints every field.
 */
package cn.dalritix.cbnewcar.car.bean;

import com.dalrerix.utilslibrary.view.ViewTool;

public class CarBankBindingData {
    private String areaId;
    private String token;
    private String deviceSerialId;
    private String phoneSystemVersion;
    private String appVersion;
    private String deviceType;
    private String channel;
    private String signdata;
    private String name;
    private String idNo;
    private String bankCardNo;
    private String mobile;
    private String bankCode;

    /**
     * No-arg constructor; every field stays null until its setter is called.
     */
    public CarBankBindingData() {
    }

    /**
     * Full constructor whose parameter names differ from the fields: carBankNumber is stored as
     * bankCardNo and cartype as bankCode. All thirteen parameters are Strings, so the compiler
     * cannot catch arguments passed in the wrong order.
     */
    public CarBankBindingData(String areaId, String token, String deviceSerialId, String phoneSystemVersion, String appVersion, String deviceType, String channel, String signdata, String name, String idNo, String carBankNumber, String mobile, String cartype) {
        this.areaId = areaId;
        this.token = token;
        this.deviceSerialId = deviceSerialId;
        this.phoneSystemVersion = phoneSystemVersion;
        this.appVersion = appVersion;
        this.deviceType = deviceType;
        this.channel = channel;
        this.signdata = signdata;
        this.name = name;
        this.idNo = idNo;
        this.bankCardNo = carBankNumber;
        this.mobile = mobile;
        this.bankCode = cartype;
    }


    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceSerialId() {
        return deviceSerialId;
    }

    public void setDeviceSerialId(String deviceSerialId) {
        this.deviceSerialId = deviceSerialId;
    }

    public String getPhoneSystemVersion() {
        return phoneSystemVersion;
    }

    public void setPhoneSystemVersion(String phoneSystemVersion) {
        this.phoneSystemVersion = phoneSystemVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSigndata() {
        return signdata;
    }

    public void setSigndata(String signdata) {
        this.signdata = signdata;
    }

    /**
     * Lists all thirteen fields in declaration order with their values verbatim; a null field
     * prints as null.
     */
    @Override
    public String toString() {
        return "CarBankBindingData{" +
                "areaId='" + areaId + '\'' +
                ", token='" + token + '\'' +
                ", deviceSerialId='" + deviceSerialId + '\'' +
                ", phoneSystemVersion='" + phoneSystemVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", channel='" + channel + '\'' +
                ", signdata='" + signdata + '\'' +
                ", name='" + name + '\'' +
                ", idNo='" + idNo + '\'' +
                ", bankCardNo='" + bankCardNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", bankCode='" + bankCode + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * Cardholder-only constructor that leaves the eight device and session fields null. It maps
     * cardId to idNo, carBankNumber to bankCardNo, phone to mobile and cartype to bankCode.
     */
    public CarBankBindingData(String name, String cardId, String carBankNumber, String phone, String cartype) {
        this.name = name;
        this.idNo = cardId;
        this.bankCardNo = carBankNumber;
        this.mobile = phone;
        this.bankCode = cartype;
    }

    /**
     * True only when none of the five cardholder fields is reported empty by ViewTool.isEmpty;
     * device and session fields are not checked. Example: name, idNo, bankCardNo and mobile filled
     * but bankCode empty gives false.
     */
    public boolean isHaveDone() {
        return !(ViewTool.isEmpty(name)
                || ViewTool.isEmpty(idNo)
                || ViewTool.isEmpty(bankCardNo)
                || ViewTool.isEmpty(mobile)
                || ViewTool.isEmpty(bankCode));
    }
}
