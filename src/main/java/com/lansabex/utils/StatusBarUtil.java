package com.lansabex.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar looks.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /**
     * Dark status bar icons (for a light page behind them).
     */
    public static void setDarkMode(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
