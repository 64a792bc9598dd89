/*
 * Builds each class's single instance lazily by reflection and keeps it in a static map;
 * getInstance is synchronized, so concurrent first requests construct only once.
 */
package com.renrimex.data;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance per class, made on first request with the class's no-argument constructor (any
 * visibility).
 */
public class SingletonManager {
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    public static synchronized <T> T getInstance(Class<T> cls) {
        Object instance = instances.get(cls);
        if (instance == null) {
            try {
                Constructor<T> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (Exception e) {
                // Nothing is cached on failure, so the next request for the class tries the
                // constructor again.
                throw new RuntimeException("Cannot create " + cls.getName(), e);
            }
            instances.put(cls, instance);
        }
        return cls.cast(instance);
    }
}
