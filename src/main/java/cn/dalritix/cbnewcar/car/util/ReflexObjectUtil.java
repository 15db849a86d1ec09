/*
 * Collects an object's non-null instance fields by name into a map for signing, walking from its
 * own class up through each superclass below Object.
 */
package cn.dalritix.cbnewcar.car.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class ReflexObjectUtil {
    /**
     * 属性名集合: each instance field's name and value, nulls and signdata left out (they are not signed).
     */
    public static HashMap<String, Object> Reflect(Object object) {
        HashMap<String, Object> map = new HashMap<>();
        // Subclass fields are visited first. A superclass field with the same name comes later and
        // replaces the subclass value in the map.
        for (Class<?> cls = object.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || "signdata".equals(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // Primitive fields come back boxed, so an int of 0 is kept while a null
                    // reference is dropped.
                    Object value = field.get(object);
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException ignored) {
                    // setAccessible made it readable
                }
            }
        }
        return map;
    }
}
