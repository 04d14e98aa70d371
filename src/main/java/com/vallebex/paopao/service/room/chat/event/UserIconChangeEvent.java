/*
 * Carries one player's new icon to listeners, packed into an Info object that the constructor
 * builds once.
 */
package com.vallebex.paopao.service.room.chat.event;

/**
 * A player changed their icon.
 */
public class UserIconChangeEvent {
    private final Info info;

    public UserIconChangeEvent(long playerId, String icon) {
        this.info = new Info(playerId, icon);
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        public final long playerId;
        public final String icon;

        /**
         * Package-private, so only this event can build an Info.
         */
        Info(long playerId, String icon) {
            this.playerId = playerId;
            this.icon = icon;
        }
    }
}
