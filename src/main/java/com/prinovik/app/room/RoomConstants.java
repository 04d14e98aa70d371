package com.prinovik.app.room;

/**
 * Constants of the room screens.
 */
public final class RoomConstants {
    /** The room screens' log tag. */
    public static final String TAG = "Room";

    private RoomConstants() {
    }
}
