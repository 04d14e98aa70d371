package com.vallebex.paopao.service.user.event;

/**
 * Events of the user service.
 */
public final class UserEvent {
    private UserEvent() {
    }

    /**
     * A message from a failed (or finished) service call, for the user to read.
     */
    public static class ServiceException {
        private final String message;

        public ServiceException(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
