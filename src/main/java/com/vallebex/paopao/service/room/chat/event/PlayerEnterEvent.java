package com.vallebex.paopao.service.room.chat.event;

import proto.nano.RoomProto;

/**
 * A player entered the room (after the room's user list took them in).
 */
public class PlayerEnterEvent {
    private final RoomProto.PlayerEnterBroadcast broadcast;

    public PlayerEnterEvent(RoomProto.PlayerEnterBroadcast broadcast) {
        this.broadcast = broadcast;
    }

    public RoomProto.PlayerEnterBroadcast getBroadcast() {
        return broadcast;
    }
}
