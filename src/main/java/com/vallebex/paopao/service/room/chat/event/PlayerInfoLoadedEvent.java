package com.vallebex.paopao.service.room.chat.event;

import proto.nano.RoomProto;

/**
 * A player of the room asked for arrived from the server.
 */
public class PlayerInfoLoadedEvent {
    private final RoomProto.RoomPlayer player;

    public PlayerInfoLoadedEvent(RoomProto.RoomPlayer player) {
        this.player = player;
    }

    public RoomProto.RoomPlayer getPlayer() {
        return player;
    }
}
