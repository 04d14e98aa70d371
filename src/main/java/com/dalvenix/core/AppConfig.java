/*
 * Holds the app context and debug flag that init stores at start, for static reads elsewhere;
 * getVersionCode reads the installed package's version through that context.
 */
package com.dalvenix.core;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's configuration, set by the start.
 */
public final class AppConfig {
    public static Context context;
    public static String appDirName = "prinovik";
    private static boolean debug;

    private AppConfig() {
    }

    public static void init(Context appContext, boolean isDebug) {
        context = appContext;
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    public static int getVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // Any failure yields 0, including a call before init while context is still null.
            return 0;
        }
    }
}
