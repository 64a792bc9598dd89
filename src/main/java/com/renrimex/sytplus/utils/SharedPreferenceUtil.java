/*
 * Reads and writes string and boolean values in one private preferences file, named by FILE_NAME,
 * through a short-lived wrapper created on each call.
 */
package com.renrimex.sytplus.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储（SharedPreferences），整个应用共用一个文件。
 */
public class SharedPreferenceUtil {
    private static final String FILE_NAME = "syt_shared_preference";
    private final SharedPreferences preferences;

    private SharedPreferenceUtil(Context context) {
        // Using the application context means a wrapper created from an Activity does not keep
        // that Activity referenced.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper over the app's preference file; the framework keeps that file's
     * SharedPreferences cached, so every wrapper sees the same values.
     */
    public static SharedPreferenceUtil getSharedPreferenceUtil(Context context) {
        return new SharedPreferenceUtil(context);
    }

    public void setInfoToShared(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void setInfoToShared(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getInfoFromShared(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getInfoFromShared(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
