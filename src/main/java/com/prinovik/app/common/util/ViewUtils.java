package com.prinovik.app.common.util;

import android.graphics.Rect;
import android.view.View;

/**
 * View checks.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Whether the view is shown (it and its parents visible) and some of it is on screen.
     */
    public static boolean isVisibleToUser(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
