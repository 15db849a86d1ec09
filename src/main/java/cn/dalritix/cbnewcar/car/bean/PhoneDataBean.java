/*
 * Wraps one result typed Object, whose runtime type depends on how it was filled.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:预约返回
 */
public class PhoneDataBean {

    private Object result;

    public Object getResult() {
        return result;
    }
}
