/*
 * Defines a single callback, payClick, with no arguments and no result.
 */
package cn.dalritix.cbnewcar;

/**
 * 支付点击回调接口
 */

public interface OnPayClickListener {
    void payClick();
}
