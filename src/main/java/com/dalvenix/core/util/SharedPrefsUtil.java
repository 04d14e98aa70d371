/*
 * Keeps one shared instance over the app's private preferences file and offers boolean reads and
 * writes on it.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences file.
 */
public final class SharedPrefsUtil {
    private static final String NAME = "app_prefs";
    private static SharedPrefsUtil instance;
    private final Context context;
    private final SharedPreferences prefs;

    private SharedPrefsUtil(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefsUtil getInstance(Context context) {
        // A context whose application context is not the kept one replaces the instance, so the
        // file is opened again through the current application.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SharedPrefsUtil(context);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        // apply hands the disk write to the background, and the new value can be read at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
