/*
 * Generic envelope mapping only result; a parser needs the full generic type, since erasure hides
 * T.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:通用返回数据 {"code":"0","errorMsg":"","result":{},"success":true}
 */
public class BaseResultBean<T> {

    private T result;

    public T getResult() {
        return result;
    }
}
