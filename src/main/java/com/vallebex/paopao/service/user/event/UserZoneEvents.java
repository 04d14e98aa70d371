package com.vallebex.paopao.service.user.event;

/**
 * Events of the zone screens.
 */
public final class UserZoneEvents {
    private UserZoneEvents() {
    }

    /**
     * A message for the user, shown as a toast by the zone's screens.
     */
    public static class ShowToast {
        private final String msg;

        public ShowToast(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }
}
