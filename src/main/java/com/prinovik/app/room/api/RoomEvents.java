package com.prinovik.app.room.api;

/**
 * Room events of the room API.
 */
public final class RoomEvents {
    private RoomEvents() {
    }

    /**
     * The charge the room opened is showing.
     */
    public static class ShowChargeEvent {
    }

    public static class DismissChargeEvent {
    }
}
