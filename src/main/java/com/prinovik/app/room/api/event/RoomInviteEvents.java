package com.prinovik.app.room.api.event;

/**
 * Events of inviting others to the room.
 */
public class RoomInviteEvents {
    /**
     * Asks the room screen to share the room.
     */
    public static class InviteShareEvent {
    }
}
