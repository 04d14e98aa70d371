package com.vallebex.paopao.service.room.session;

/**
 * Who owns the room entered (RoomInfo answers it).
 */
public interface RoomOwner {
    boolean isRoomOwner(long playerId);
}
