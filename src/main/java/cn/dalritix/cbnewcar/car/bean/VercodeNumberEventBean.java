/*
 * Carries one verification code string that is set only through the constructor.
 */
package cn.dalritix.cbnewcar.car.bean;

public class VercodeNumberEventBean {
    private String vercode;

    public VercodeNumberEventBean(String vercode) {
        this.vercode = vercode;
    }

    public String getVercode() {
        return vercode;
    }
}
