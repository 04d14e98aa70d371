package com.prinovik.app.room.service.event;

/**
 * Room events of the room service.
 */
public final class RoomEvents {
    private RoomEvents() {
    }

    /**
     * The room screen may show its entry again (a dialog over it closed).
     */
    public static class RoomEntryEvent {
    }
}
