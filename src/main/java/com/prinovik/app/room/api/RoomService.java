package com.prinovik.app.room.api;

/**
 * The room service under the name the room module's screens use: entering and leaving a room.
 */
public interface RoomService {
    void enterRoom(long roomId);

    /**
     * Leaves the room the player is in; RoomEventProto.RoomLeaveEvent follows.
     */
    void leaveRoom();
}
