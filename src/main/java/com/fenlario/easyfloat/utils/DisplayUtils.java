/*
 * Converts dp to whole pixels using the display density.
 */
package com.fenlario.easyfloat.utils;

import android.content.Context;

/**
 * Display size conversions.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which is
        // 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
