/*
 * Forwards posting, registering and unregistering to EventCenter, so its null and
 * duplicate-registration checks apply here too.
 */
package com.dalvenix.core;

/**
 * A facade over the app's one EventBus (EventCenter).
 */
public final class CoreEventBus {
    private CoreEventBus() {
    }

    public static void post(Object event) {
        EventCenter.post(event);
    }

    public static void register(Object subscriber) {
        EventCenter.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventCenter.unregister(subscriber);
    }
}
