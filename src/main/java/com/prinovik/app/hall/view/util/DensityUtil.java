package com.prinovik.app.hall.view.util;

import android.content.Context;

/**
 * dp to pixels with the context's display density.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
