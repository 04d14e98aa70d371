package com.prinovik.app.room.event;

/**
 * Events of the room module's screens.
 */
public class RoomEvents {

    /**
     * A player was tapped in a list: go to the room they are in (follow is true when following a
     * friend).
     */
    public static class EnterRoomEvent {
        private final long playerId;
        private final boolean follow;

        public EnterRoomEvent(long playerId, boolean follow) {
            this.playerId = playerId;
            this.follow = follow;
        }

        public long getPlayerId() {
            return playerId;
        }

        public boolean isFollow() {
            return follow;
        }
    }
}
