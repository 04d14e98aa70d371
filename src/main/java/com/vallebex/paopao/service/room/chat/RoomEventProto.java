package com.vallebex.paopao.service.room.chat;

/**
 * Events of the room the player is in.
 */
public class RoomEventProto {

    /**
     * The player entered a room: code 0 for a new enter (with the room's heat), 1 for a repeat
     * enter of the room already entered.
     */
    public static class RoomEnterEvent {
        private final int code;
        private final long heat;

        public RoomEnterEvent(int code) {
            this(code, 0L);
        }

        public RoomEnterEvent(int code, long heat) {
            this.code = code;
            this.heat = heat;
        }

        public int getCode() {
            return code;
        }

        public long getHeat() {
            return heat;
        }
    }

    /**
     * The player left the room; the room screen closes.
     */
    public static class RoomLeaveEvent {
    }

    /**
     * The room's soft keyboard was shown (with its height) or hidden.
     */
    public static class KeyboardEvent {
        public final boolean isShow;
        public final int height;

        public KeyboardEvent(boolean isShow, int height) {
            this.isShow = isShow;
            this.height = height;
        }
    }
}
