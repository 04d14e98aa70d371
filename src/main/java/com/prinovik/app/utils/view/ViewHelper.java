package com.prinovik.app.utils.view;

import android.view.View;

/**
 * Shows and hides views; a null view is ignored.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void show(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE: the view also leaves the layout.
     */
    public static void hide(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
