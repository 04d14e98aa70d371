package com.vallebex.paopao.service.app;

/**
 * Events of the app service.
 */
public final class AppEvents {
    private AppEvents() {
    }

    /**
     * A feature switch of the server turned on or off.
     */
    public static class AppStateEvent {
        private final int switchId;
        private final boolean open;

        public AppStateEvent(int switchId, boolean open) {
            this.switchId = switchId;
            this.open = open;
        }

        public int getSwitchId() {
            return switchId;
        }

        public boolean isOpen() {
            return open;
        }
    }
}
