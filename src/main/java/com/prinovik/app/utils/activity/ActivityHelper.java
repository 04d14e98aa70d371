package com.prinovik.app.utils.activity;

import android.app.Activity;
import android.content.Context;

import com.prinovik.app.utils.ActivityUtils;

/**
 * Activity checks on a context.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /**
     * True when the context is an activity that is finishing or gone.
     */
    public static boolean isDestroyed(Context context) {
        return context instanceof Activity && ActivityUtils.isActivityDestroyed((Activity) context);
    }
}
