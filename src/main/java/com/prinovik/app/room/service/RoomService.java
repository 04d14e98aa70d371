package com.prinovik.app.room.service;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): entering and leaving
 * rooms.
 */
public interface RoomService {
    void enterRoom(long roomId);

    void leaveRoom();
}
