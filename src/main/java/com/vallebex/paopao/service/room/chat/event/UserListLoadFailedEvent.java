package com.vallebex.paopao.service.room.chat.event;

/**
 * The room's players could not be loaded.
 */
public class UserListLoadFailedEvent {
    private final int code;

    public UserListLoadFailedEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
