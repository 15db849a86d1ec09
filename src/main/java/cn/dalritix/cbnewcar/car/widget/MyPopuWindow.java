/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package cn.dalritix.cbnewcar.car.widget;

public class MyPopuWindow{
}
