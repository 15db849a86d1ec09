/*
 * Declares no fields or methods, so an instance carries no data.
 */
package cn.dalritix.cbnewcar.car.bean;

public class PoLicyDetailBuyResultBean {
}
