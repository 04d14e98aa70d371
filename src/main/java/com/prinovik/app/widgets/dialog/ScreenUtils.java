package com.prinovik.app.widgets.dialog;

import android.content.Context;

/**
 * Screen measures the dialogs need.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The status bar height of the system theme in pixels, or 0 when the system does not declare
     * one.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
