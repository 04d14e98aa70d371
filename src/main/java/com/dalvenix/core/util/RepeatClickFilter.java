package com.dalvenix.core.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeated clicks: a click is a repeat when the same key was let through less than the
 * interval ago. Each filter keeps its own times, one per key.
 */
public class RepeatClickFilter {
    private static final long DEFAULT_INTERVAL = 500L;
    private static final Object NO_KEY = new Object();

    private final Map<Object, Long> lastClicks = new HashMap<>();

    /**
     * True when the key was let through less than intervalMillis ago; otherwise the click is let
     * through and its time kept.
     */
    public boolean isRepeatClick(Object key, long intervalMillis) {
        long now = android.os.SystemClock.elapsedRealtime();
        Object k = key == null ? NO_KEY : key;
        Long last = lastClicks.get(k);
        if (last != null && now - last < intervalMillis) {
            return true;
        }
        lastClicks.put(k, now);
        return false;
    }

    public boolean isRepeatClick(long intervalMillis) {
        return isRepeatClick(NO_KEY, intervalMillis);
    }

    public boolean isRepeatClick(Object key) {
        return isRepeatClick(key, DEFAULT_INTERVAL);
    }

    public boolean isFastClick(Object key, long intervalMillis) {
        return isRepeatClick(key, intervalMillis);
    }

    public boolean isFastClick(long intervalMillis) {
        return isRepeatClick(NO_KEY, intervalMillis);
    }

    /**
     * Forgets the kept times (the filter's owner is gone).
     */
    public void release() {
        lastClicks.clear();
    }
}
