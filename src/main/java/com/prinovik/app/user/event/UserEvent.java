/*
 * Carries a request for a player's info card as an immutable player ID plus whether it came from a
 * room; the private constructor keeps the outer holder from being instantiated.
 */
package com.prinovik.app.user.event;

/**
 * The user events.
 */
public final class UserEvent {
    private UserEvent() {
    }

    /**
     * Asks for a player's info card.
     */
    public static class ShowUserInfoEvent {
        private final long userId;
        private final boolean fromRoom;

        public ShowUserInfoEvent(long userId, boolean fromRoom) {
            this.userId = userId;
            this.fromRoom = fromRoom;
        }

        public long getUserId() {
            return userId;
        }

        public boolean isFromRoom() {
            return fromRoom;
        }
    }
}
