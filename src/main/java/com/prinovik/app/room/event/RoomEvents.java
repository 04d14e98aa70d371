package com.prinovik.app.room.event;

import proto.nano.GiftProtoMessages;

/**
 * Events of the room screen.
 */
public class RoomEvents {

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
