package com.lansabex.utils;

import android.app.Activity;

import com.prinovik.app.flutter.statusbar.StatusBarUtils;

/**
 * Status bar styles of the screens.
 */
public final class ActivityStatusBar {
    private ActivityStatusBar() {
    }

    /**
     * A transparent status bar with dark icons, for a light screen.
     */
    public static void setDrakStatusBar(Activity activity) {
        StatusBarUtils.setStatusBarMode(activity, true);
    }
}
