package com.vallebex.paopao.service.room.session;

/**
 * The room the player is in.
 */
public class RoomSession {
    private final RoomBaseInfo roomBaseInfo = new RoomBaseInfo();

    public RoomBaseInfo getRoomBaseInfo() {
        return roomBaseInfo;
    }

    /**
     * The room's id, name and icon; id 0 while the player is in no room.
     */
    public static class RoomBaseInfo {
        public long roomId;
        public String roomName = "";
        public String roomIcon = "";
    }
}
