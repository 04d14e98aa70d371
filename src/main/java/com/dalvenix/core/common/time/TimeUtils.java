package com.dalvenix.core.common.time;

/**
 * The clock the app reads; tests move it with setOffset.
 */
public final class TimeUtils {
    private static long offset;

    private TimeUtils() {
    }

    /**
     * Milliseconds since the epoch.
     */
    public static long currentTime() {
        return System.currentTimeMillis() + offset;
    }

    public static void setOffset(long millis) {
        offset = millis;
    }
}
