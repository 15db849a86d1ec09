/*
 * Declares a class in the utils package that has no members.
 */
package cn.dalritix.cbnewcar.car.utils;

public class NetWorkUtils {
}
