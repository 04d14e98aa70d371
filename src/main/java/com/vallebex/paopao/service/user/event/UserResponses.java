package com.vallebex.paopao.service.user.event;

/**
 * Answers of the user service's profile requests, posted on the app's event bus.
 */
public final class UserResponses {
    private UserResponses() {
    }

    /**
     * The answer to a sex change: success, or failure with the server's message.
     */
    public static final class ModifySexResponse {
        private final boolean success;
        private final String msg;

        public ModifySexResponse(boolean success, String msg) {
            this.success = success;
            this.msg = msg == null ? "" : msg;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
