// Stands in for the com.kerry context holder (not served by a registry).
package com.kerry;

import android.content.Context;

/**
 * The application context, as the app's start stored it.
 */
public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return DensityUtil.getAppContext();
    }
}
