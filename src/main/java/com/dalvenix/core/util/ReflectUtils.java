package com.dalvenix.core.util;

import java.lang.reflect.Field;

/**
 * Reads fields by name.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /**
     * The value of the named field of the object's class or a superclass; null when there is none.
     */
    public static Object getFieldValue(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
