package com.prinovik.app.room.event;

/**
 * The room events.
 */
public final class RoomEvent {
    private RoomEvent() {
    }

    /**
     * A tap on the egg panel's empty area.
     */
    public static class EggEmptyAreaClick {
    }
}
