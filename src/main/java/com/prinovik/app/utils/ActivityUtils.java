/*
 * Reports whether an Activity can no longer be used, and treats a null Activity as destroyed. The
 * static INSTANCE holds the only instance the private constructor allows.
 */
package com.prinovik.app.utils;

import android.app.Activity;
import android.os.Build;

import org.jetbrains.annotations.Nullable;

public final class ActivityUtils {

    public static final ActivityUtils INSTANCE;

    public static final boolean isActivityDestroyed(@Nullable Activity activity) {
        boolean destroyed;
        if (activity == null) {
            destroyed = true;
        } else if (Build.VERSION.SDK_INT >= 17) {
            destroyed = activity.isFinishing() || activity.isDestroyed();
        } else {
            destroyed = activity.isFinishing();
        }

        return destroyed;
    }

    private ActivityUtils() {
    }

    static {
        ActivityUtils instance = new ActivityUtils();
        INSTANCE = instance;
    }
}
