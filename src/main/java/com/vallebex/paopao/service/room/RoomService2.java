package com.vallebex.paopao.service.room;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface RoomService2 {
}
