package com.prinovik.app.room.service;

/**
 * Events of the room module that other screens post.
 */
public final class RoomEvent {
    private RoomEvent() {
    }

    /**
     * Asks for the player's card (user id) to be shown; inRoom says whether it is shown in a room.
     */
    public static class EnterRoomEvent {
        public final long userId;
        public final boolean inRoom;

        public EnterRoomEvent(long userId, boolean inRoom) {
            this.userId = userId;
            this.inRoom = inRoom;
        }
    }
}
