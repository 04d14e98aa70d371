package com.vallebex.paopao.service.pay;

/**
 * Results of the pay service.
 */
public final class EventPay {
    private EventPay() {
    }

    /**
     * Diamonds exchanged for gold: whether it worked and the server's message.
     */
    public static class ExchangeGoldEvent {
        private final boolean success;
        private final String message;

        public ExchangeGoldEvent(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * The withdraw password was set.
     */
    public static class SetWithdrawPasswordEvent {
    }
}
