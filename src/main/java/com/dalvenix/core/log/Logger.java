/*
 * Wraps android.util.Log. tag turns a non-String tag into its class's simple name. format applies
 * String.format only when arguments are given and falls back to the raw message. The short names
 * d, i and w forward to the longer ones. isFastClick keeps, per tag, the time of the last call it
 * let through.
 */
package com.dalvenix.core.log;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's logger: writes to the Android log, formatting "%s"-style arguments when given.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "Logger";
    private static final Map<String, Long> lastClicks = new HashMap<>();

    private Logger() {
    }

    private static String tag(Object tag) {
        if (tag == null) {
            return DEFAULT_TAG;
        }
        // For example, passing an ActivityStack instance as the tag logs under "ActivityStack".
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }

    private static String format(String msg, Object... args) {
        // Without arguments the message is logged literally, so a stray % cannot throw, and a null
        // message logs as "null".
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    public static void log(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void log(Object tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void log(Object tag, String msg, Object... args) {
        Log.d(tag(tag), format(msg, args));
    }

    public static void verbose(Object msg) {
        Log.v(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void debug(Object tag, String msg, Object... args) {
        Log.d(tag(tag), format(msg, args));
    }

    public static void debugFormat(Object tag, String msg, Object... args) {
        Log.d(tag(tag), format(msg, args));
    }

    public static void d(Object msg) {
        debug(msg);
    }

    public static void d(Object tag, String msg, Object... args) {
        debug(tag, msg, args);
    }

    public static void info(Object msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void info(Object tag, String msg, Object... args) {
        Log.i(tag(tag), format(msg, args));
    }

    public static void i(Object msg) {
        info(msg);
    }

    public static void i(Object tag, String msg, Object... args) {
        info(tag, msg, args);
    }

    public static void warn(Object msg) {
        Log.w(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void warn(Object tag, String msg, Object... args) {
        Log.w(tag(tag), format(msg, args));
    }

    public static void w(Object tag, String msg, Object... args) {
        warn(tag, msg, args);
    }

    public static void e(Object msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(Object tag, String msg, Object... args) {
        Log.e(tag(tag), format(msg, args));
    }

    /**
     * The message here is never formatted, and the throwable goes to Log.e so its stack trace is
     * logged.
     */
    public static void error(Object tag, String msg, Throwable t) {
        Log.e(tag(tag), String.valueOf(msg), t);
    }

    /**
     * True when the same tag was passed less than intervalMillis ago.
     */
    public static synchronized boolean isFastClick(String tag, long intervalMillis) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(tag);
        // Example with interval 500: calls at 1000 and 1300 give false, then true. A true result
        // stores no time, so a call at 1600 measures from 1000 and gives false.
        if (last != null && now - last < intervalMillis) {
            return true;
        }
        lastClicks.put(tag, now);
        return false;
    }
}
