/*
 * Immutable carrier of a single int code, fixed at construction.
 */
package cn.dalritix.cbnewcar.car.bean;

public class MessageEvent {
    private int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
