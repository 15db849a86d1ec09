/*
 * Declares a class with no members, so an instance carries no data beyond its type.
 */
package cn.dalritix.cbnewcar.car.bean;

public class RepayMentDetailBuyResultBean {
}
