package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:版本检查
 */
public class UpDateBean {
}
