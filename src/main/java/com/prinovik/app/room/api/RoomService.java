package com.prinovik.app.room.api;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): entering rooms, also
 * from the hall's broadcasts.
 */
public interface RoomService {
    void enterRoom(long roomId);

    /**
     * Enters the room of a hall broadcast: the room, the broadcasting player, the room's name and
     * where the entry comes from.
     */
    void enterHallRoom(long roomId, long playerId, String roomName, int from);
}
