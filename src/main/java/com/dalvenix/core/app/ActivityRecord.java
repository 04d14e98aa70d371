package com.dalvenix.core.app;

import android.app.Activity;

/**
 * What is kept of an activity for records: its class name.
 */
public final class ActivityRecord {
    private final String className;

    public ActivityRecord(Activity activity) {
        this.className = activity.getClass().getName();
    }

    public String getClassName() {
        return className;
    }
}
