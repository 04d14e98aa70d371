package com.dalvenix.core;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: one EventBus behind every facade. A subscriber without @Subscribe methods,
 * or one registered twice, is left as it is.
 */
public final class EventCenter {
    private static volatile EventBus bus = EventBus.getDefault();

    private EventCenter() {
    }

    /**
     * Gives the starting app a new bus, with no subscribers left from an earlier start.
     */
    public static void init() {
        bus = EventBus.builder().build();
    }

    public static void register(Object subscriber) {
        if (subscriber == null || bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (org.greenrobot.eventbus.EventBusException e) {
            com.dalvenix.core.log.Logger.debug("EventCenter", "not registered: %s", e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        bus.post(event);
    }

    /**
     * Logs a caught error with its formatted context.
     */
    public static void reportError(Throwable error, String format, Object... args) {
        com.dalvenix.core.log.Logger.error("EventCenter", String.format(format, args), error);
    }
}
