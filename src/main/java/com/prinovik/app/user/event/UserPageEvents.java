package com.prinovik.app.user.event;

/**
 * Events of the player cards.
 */
public final class UserPageEvents {
    private UserPageEvents() {
    }

    /**
     * Close the card shown.
     */
    public static class DismissEvent {
    }

    /**
     * Show the card of the player.
     */
    public static class ShowUserInfoEvent {
        public final long userId;
        public final boolean inRoom;
        public final boolean inChat;

        public ShowUserInfoEvent(long userId, boolean inRoom, boolean inChat) {
            this.userId = userId;
            this.inRoom = inRoom;
            this.inChat = inChat;
        }
    }
}
