/*
 * Carries the renamed player's whole RoomPlayer record, so listeners read the new name from it.
 */
package com.vallebex.paopao.service.room.chat.event;

import proto.nano.RoomProto;

/**
 * A player changed their name.
 */
public class UserNameChangeEvent {
    private final RoomProto.RoomPlayer user;

    public UserNameChangeEvent(RoomProto.RoomPlayer user) {
        this.user = user;
    }

    public RoomProto.RoomPlayer getUser() {
        return user;
    }
}
