package com.vallebex.paopao.service.room.session;

/**
 * The room the player is in.
 */
public class RoomSession {
    private final RoomBaseInfo roomBaseInfo = new RoomBaseInfo();

    public RoomBaseInfo getRoomBaseInfo() {
        return roomBaseInfo;
    }

    public static class RoomBaseInfo {
        private long roomId;

        /**
         * The room's id, 0 when the player is in none.
         */
        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }
    }
}
