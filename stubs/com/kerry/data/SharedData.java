// Stand-in for com.kerry.data.SharedData of the com.kerry utility library (not served): the app's shared key-value store.
package com.kerry.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvenix.core.app.BaseApp;

/**
 * Values kept across starts in one preferences file of the app.
 */
public final class SharedData {
    private static final String NAME = "shared_data";
    private static SharedData instance;

    private SharedData() {
    }

    public static synchronized SharedData getInstance() {
        if (instance == null) {
            instance = new SharedData();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApp.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The int kept under the key, 0 when none is.
     */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * The string kept under the key, or null when none is.
     */
    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getInstance().getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getInstance().putBoolean(key, value);
    }
}
