package com.dalvenix.core.connect.service;

/**
 * Connection state events, posted on the app's event bus.
 */
public final class ConnectEvents {
    private ConnectEvents() {
    }

    /**
     * The long connection to the server came up (true) or went down (false).
     */
    public static final class LongConnectEvent {
        private final boolean connected;

        public LongConnectEvent(boolean connected) {
            this.connected = connected;
        }

        public boolean isConnected() {
            return connected;
        }
    }
}
