package com.dalvenix.core;

import com.dalvenix.core.log.Logger;

/**
 * Small helpers of the core: posting on the app's bus and logging failures.
 */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static void postEvent(Object event) {
        EventCenter.post(event);
    }

    public static void logError(Throwable e, String format, Object... args) {
        Logger.error("CoreUtils", String.format(format, args), e);
    }
}
