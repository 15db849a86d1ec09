/*
 * Read-only holder for one supported bank as parsed from server JSON; nothing here assigns the
 * fields, so a missing key leaves null strings or a status of 0.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:支持的银行 {"bankName":"","bankAb":"","bankCode":"","icon":"","status":1}
 */
public class BankCardBean {

    private String bankName;
    private String bankAb;
    private String bankCode;
    private String icon;
    private int status;

    public String getBankName() {
        return bankName;
    }

    public String getBankAb() {
        return bankAb;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }
}
