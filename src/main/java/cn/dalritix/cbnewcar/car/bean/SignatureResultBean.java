/*
 * Wraps one boolean saying whether signing finished; the constructor fixes it first and
 * setSignature can change it later.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:签署完成的结果
 */
public class SignatureResultBean {

    private boolean isSignature;

    public SignatureResultBean(boolean isSignature) {
        this.isSignature = isSignature;
    }

    public boolean isSignature() {
        return isSignature;
    }

    public void setSignature(boolean signature) {
        isSignature = signature;
    }
}
