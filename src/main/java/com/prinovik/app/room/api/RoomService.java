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

    /**
     * Enters the room of a hall broadcast: the room, the broadcasting player, the room's name and
     * where the entry comes from.
     */
    void enterHallRoom(long roomId, long playerId, String roomName, int from);
}
