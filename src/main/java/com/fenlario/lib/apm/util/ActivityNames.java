package com.fenlario.lib.apm.util;

import com.dalvenix.core.app.ActivityRecord;

/**
 * Scene names of activities.
 */
public final class ActivityNames {
    private ActivityNames() {
    }

    /**
     * The activity's simple class name, e.g. "HallActivity".
     */
    public static String getSceneName(ActivityRecord activity) {
        String name = activity.getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
