package com.renrimex.utils;

import java.lang.reflect.Field;

public class ClassUtils {

    /**
     * True when cls is parent or extends or implements it.
     */
    public static boolean isSubClass(Class<?> cls, Class<?> parent) {
        return parent.isAssignableFrom(cls);
    }

    /**
     * Sets the named field, searched in the object's class and its superclasses, whatever its
     * visibility. Nothing happens when the field does not exist or the value does not fit it
     * (for example null for an int field).
     */
    public static void setFieldValue(Object object, String fieldName, Object value) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            Field field;
            try {
                field = c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(object, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                // left unchanged
            }
            return;
        }
    }
}
