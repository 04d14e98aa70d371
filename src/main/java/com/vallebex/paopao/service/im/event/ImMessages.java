package com.vallebex.paopao.service.im.event;

/**
 * The IM and room events posted on the app's event bus.
 */
public final class ImMessages {
    private ImMessages() {
    }

    /**
     * Asks the room screen to leave the room (posted instead of the normal back handling while
     * inside RoomActivity).
     */
    public static final class ExitRoomMessage {
    }

    /**
     * The answer to following a player, with the room it was asked from.
     */
    public static final class FollowRsp {
        private final long roomId;

        public FollowRsp(long roomId) {
            this.roomId = roomId;
        }

        public long getRoomId() {
            return roomId;
        }
    }
}
