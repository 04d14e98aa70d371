package com.vallebex.paopao.service.room;

import com.vallebex.paopao.service.room.session.RoomSession;

/**
 * The room service under the name the room screens use (the same service as RoomService2).
 */
public interface IRoomService {
    RoomSession getRoomSession();
}
