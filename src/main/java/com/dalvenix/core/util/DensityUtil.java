/*
 * All three dp names give the same result through dip2px; getScreenWidth reads widthPixels.
 */
package com.dalvenix.core.util;

import android.content.Context;

/**
 * dp to px conversions against a context's display.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds half up: 10dp at density 2.75 is 27.5, plus 0.5
        // gives 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
