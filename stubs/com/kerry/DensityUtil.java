// Stand-in for com.kerry.DensityUtil of the com.kerry utility library (not served): dp/px and screen size.
package com.kerry;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts dp to pixels with the display density and reads the screen width.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dipTopx(Context context, float dp) {
        float density = context != null ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getColor(int resId) {
        return getAppContext().getResources().getColor(resId);
    }

    public static String getString(int resId) {
        return getAppContext().getString(resId);
    }

    public static String getStringRes(int resId) {
        return getString(resId);
    }

    /**
     * Whether the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        android.net.ConnectivityManager manager =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * The application context the app's start stored in BaseApp.
     */
    public static Context getContext() {
        return getAppContext();
    }

    public static Context getAppContext() {
        return com.dalvenix.core.app.BaseApp.gContext;
    }
}
