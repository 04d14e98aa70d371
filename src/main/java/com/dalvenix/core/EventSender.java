package com.dalvenix.core;

/**
 * A facade over the app's one EventBus (EventCenter).
 */
public final class EventSender {
    private EventSender() {
    }

    public static void send(Object event) {
        EventCenter.post(event);
    }
}
