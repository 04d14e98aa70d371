package com.prinovik.app.room.api.bean;

/**
 * What the room screen knows of the room before the server's enter answer: its id and name.
 */
public class RoomEnterParams {
    private final long roomId;
    private final String roomName;

    public RoomEnterParams(long roomId, String roomName) {
        this.roomId = roomId;
        this.roomName = roomName;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }
}
