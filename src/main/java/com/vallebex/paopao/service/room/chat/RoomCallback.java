package com.vallebex.paopao.service.room.chat;

import com.vallebex.paopao.service.room.RoomService3;

import proto.nano.RoomProto;

/**
 * The room service's user part as the room uses it: the room's players, the room's state it
 * keeps in step, following a player into their room.
 */
public interface RoomCallback {
    RoomProto.RoomPlayer getPlayer(long playerId);

    void setRoomService(RoomService3 roomService);

    void loadUserList(int skip, int limit);

    void notifyFollow(long followId, String followName, int followType, String roomId, String followMsg);

    void requestRoomInfo();
}
