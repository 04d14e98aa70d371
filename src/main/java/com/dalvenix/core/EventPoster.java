package com.dalvenix.core;

/**
 * A facade over the app's one EventBus (EventCenter).
 */
public final class EventPoster {
    private EventPoster() {
    }

    public static void post(Object event) {
        EventCenter.post(event);
    }
}
