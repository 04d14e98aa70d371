package com.prinovik.app.room.event;

/**
 * Events of the room screen.
 */
public class RoomEvents {

    /**
     * Asks to enter the room where the player is (isRoomId: the id is a room's).
     */
    public static class EnterRoomEvent {
        public final long id;
        public final boolean isRoomId;

        public EnterRoomEvent(long id, boolean isRoomId) {
            this.id = id;
            this.isRoomId = isRoomId;
        }
    }
}
