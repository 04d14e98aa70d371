package com.vallebex.paopao.service.room;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): the room the player is
 * in.
 */
public interface RoomService2 {
    /**
     * Asks the server to enter the room; the result is posted as RoomEventProto.RoomEnterEvent.
     */
    void enterRoom(long roomId);

    /**
     * The room the player is in.
     */
    com.vallebex.paopao.service.room.session.RoomSession getRoomSession();
}
