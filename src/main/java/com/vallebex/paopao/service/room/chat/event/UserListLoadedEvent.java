/*
 * Holds one page of players by reference without copying it, so later changes to the passed list
 * show through this event.
 */
package com.vallebex.paopao.service.room.chat.event;

import java.util.List;

import proto.nano.RoomProto;

/**
 * A page of the room's players arrived.
 */
public class UserListLoadedEvent {
    private final List<RoomProto.RoomPlayer> players;

    public UserListLoadedEvent(List<RoomProto.RoomPlayer> players) {
        this.players = players;
    }

    public List<RoomProto.RoomPlayer> getPlayers() {
        return players;
    }
}
