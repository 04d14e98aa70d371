// Stand-in for com.kerry.AppUtils of the com.kerry utility library (not served): the app context and dp conversion.
package com.kerry;

import android.content.Context;

/**
 * The application's context, and dp to pixels with its display density.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static Context getContext() {
        return DensityUtil.getAppContext();
    }

    public static int dip2px(int dp) {
        return DensityUtil.dip2px(dp);
    }
}
