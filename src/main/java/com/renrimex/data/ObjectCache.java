package com.renrimex.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renrimex.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Named store of objects by key that survives an app restart. Each object is kept as Gson JSON
 * in the SharedPreferences file "object_cache_" + name.
 */
public class ObjectCache {
    private static final Gson gson = new Gson();
    private static final Map<String, ObjectCache> caches = new HashMap<>();

    private final String name;

    private ObjectCache(String name) {
        this.name = name;
    }

    /**
     * One cache per name. The preferences file is looked up on each use, so a cache may be created
     * before the application is running.
     */
    public static synchronized ObjectCache getInstance(String name) {
        ObjectCache cache = caches.get(name);
        if (cache == null) {
            cache = new ObjectCache(name);
            caches.put(name, cache);
        }
        return cache;
    }

    /**
     * Gson JSON of the object, with its @SerializedName keys; null gives "null".
     */
    public static String serialization(Object object) {
        return gson.toJson(object);
    }

    /**
     * Stores the object under key; a null object removes the key.
     */
    public synchronized void setObject(String key, Object object) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, serialization(object));
        }
        editor.apply();
    }

    /**
     * A fresh copy of the stored object, or null when the key is absent or its JSON no longer
     * fits the class.
     */
    public synchronized <T> T getObject(String key, Class<T> cls) {
        String json = getPreferences().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private SharedPreferences getPreferences() {
        return BaseApplication.getApp().getSharedPreferences("object_cache_" + name, Context.MODE_PRIVATE);
    }
}
