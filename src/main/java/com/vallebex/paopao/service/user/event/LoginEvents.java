package com.vallebex.paopao.service.user.event;

/**
 * Session events of the user service, posted on the app's event bus.
 */
public final class LoginEvents {
    private LoginEvents() {
    }

    /**
     * The player is logged in on the long connection (after every successful login).
     */
    public static final class LongLoginEvent {
        private final long playerId;

        public LongLoginEvent(long playerId) {
            this.playerId = playerId;
        }

        public long getPlayerId() {
            return playerId;
        }
    }

    /**
     * The player logged out; the session is cleared.
     */
    public static final class LogoutEvent {
        private final long playerId;

        public LogoutEvent(long playerId) {
            this.playerId = playerId;
        }

        public long getPlayerId() {
            return playerId;
        }
    }
}
