// Stands in for the com.kerry view helpers (not served by a registry).
package com.kerry.util;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
