/*
 * Wraps one result string, which stays null when it is never assigned.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:意向合同 result : ""
 */
public class SignatureListDataBean {

    private String result;

    public String getResult() {
        return result;
    }
}
