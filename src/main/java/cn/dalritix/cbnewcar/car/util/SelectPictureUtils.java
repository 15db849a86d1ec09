/*
 * An empty class with no members or behaviour.
 */
package cn.dalritix.cbnewcar.car.util;

public class SelectPictureUtils {
}
