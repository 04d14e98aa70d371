// Stand-in for Tencent Matrix (not served): the visible scene (the resumed activity) and whether
// the app is in the foreground, from activity life-cycle callbacks.
package com.tencent.matrix.trace.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * This stub learns only the resumed activity and a started-activity count from life-cycle
 * callbacks; the Matrix class itself records method enter and exit times in a buffer through
 * bytecode instrumentation.
 */
public final class AppMethodBeat implements Application.ActivityLifecycleCallbacks {
    private static final AppMethodBeat INSTANCE = new AppMethodBeat();
    private static volatile String visibleScene = "default";
    private static volatile int startedCount;
    private static Application registeredOn;

    private AppMethodBeat() {
    }

    public static synchronized void register(Application app) {
        if (registeredOn != app) {
            if (registeredOn != null) {
                registeredOn.unregisterActivityLifecycleCallbacks(INSTANCE);
            }
            registeredOn = app;
            startedCount = 0;
            app.registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    public static String getVisibleScene() {
        return visibleScene;
    }

    public static boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        visibleScene = activity.getClass().getName();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
