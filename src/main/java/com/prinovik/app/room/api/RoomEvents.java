package com.prinovik.app.room.api;

/**
 * Room events of the room API.
 */
public final class RoomEvents {
    private RoomEvents() {
    }

    /**
     * Asks to show a player (or enter the player's room when inRoom is true).
     */
    public static class EnterRoomEvent {
        private final long playerId;
        private final boolean inRoom;

        public EnterRoomEvent(long playerId, boolean inRoom) {
            this.playerId = playerId;
            this.inRoom = inRoom;
        }

        public long getPlayerId() {
            return playerId;
        }

        public boolean isInRoom() {
            return inRoom;
        }
    }

    /**
     * The charge the room opened is showing.
     */
    public static class ShowChargeEvent {
    }

    public static class DismissChargeEvent {
    }
}
