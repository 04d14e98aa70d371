package com.prinovik.app.room.event;

/**
 * Room events.
 */
public final class RoomEvents {
    private RoomEvents() {
    }

    /**
     * Asks to enter the room that a player is in (or to show the player).
     */
    public static class EnterRoomEvent {
        private final long id;
        private final boolean fromRoom;

        public EnterRoomEvent(long id, boolean fromRoom) {
            this.id = id;
            this.fromRoom = fromRoom;
        }

        public long getId() {
            return id;
        }

        public boolean isFromRoom() {
            return fromRoom;
        }
    }
}
