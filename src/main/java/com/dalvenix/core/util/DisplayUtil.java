/*
 * Forwards dp conversion to DensityUtil.dip2px, so both give the same rounded pixel count.
 */
package com.dalvenix.core.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
