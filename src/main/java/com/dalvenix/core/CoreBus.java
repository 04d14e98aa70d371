package com.dalvenix.core;

/**
 * A facade over the app's one EventBus (EventCenter).
 */
public final class CoreBus {
    private CoreBus() {
    }

    public static void post(Object event) {
        EventCenter.post(event);
    }
}
