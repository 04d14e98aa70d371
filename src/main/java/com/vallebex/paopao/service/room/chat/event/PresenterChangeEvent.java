package com.vallebex.paopao.service.room.chat.event;

/**
 * An admin became or stopped being the presenter: their position in the admin list.
 */
public class PresenterChangeEvent {
    private final int position;

    public PresenterChangeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
