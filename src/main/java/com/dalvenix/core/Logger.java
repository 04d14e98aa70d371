package com.dalvenix.core;

/**
 * The core's bus facade: posts to and registers with the app's one EventBus, and logs.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String msg) {
        com.dalvenix.core.log.Logger.log(msg);
    }

    public static void register(Object subscriber) {
        EventCenter.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventCenter.unregister(subscriber);
    }

    public static void post(Object event) {
        EventCenter.post(event);
    }

    public static void e(String msg) {
        com.dalvenix.core.log.Logger.warn(msg);
    }

    /**
     * Logs an error object (a failed call's exception or message).
     */
    public static void e(Object error) {
        com.dalvenix.core.log.Logger.warn(String.valueOf(error));
    }
}
