// Stand-in for com.kerry.ScreenUtils of the com.kerry utility library (not served): screen size helpers.
package com.kerry;

/**
 * Screen size conversions against the app's display.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dip2px(int dp) {
        return DensityUtil.dip2px(dp);
    }
}
