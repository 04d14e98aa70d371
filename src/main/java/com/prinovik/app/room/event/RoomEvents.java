package com.prinovik.app.room.event;

import proto.nano.GiftProtoMessages;

/**
 * Room events of the room screen.
 */
public final class RoomEvents {
    private RoomEvents() {
    }

    /**
     * Asks for the player's user card; inRoom: the tap came from inside a room.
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
     * A player on a chair was tapped by someone who may not manage them: the room screen shows
     * the player's card.
     */
    public static class PlayerClickEvent {
        private final GiftProtoMessages.AdminEntry player;

        public PlayerClickEvent(GiftProtoMessages.AdminEntry player) {
            this.player = player;
        }

        public GiftProtoMessages.AdminEntry getPlayer() {
            return player;
        }
    }
}
