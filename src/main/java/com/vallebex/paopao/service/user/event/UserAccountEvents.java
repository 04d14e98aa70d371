package com.vallebex.paopao.service.user.event;

/**
 * Events of the player's account.
 */
public class UserAccountEvents {
    /**
     * A player's pretty (good) account id changed.
     */
    public static class GoodAccountEvent {
        private final long accountId;
        private final long goodAccountId;

        public GoodAccountEvent(long accountId, long goodAccountId) {
            this.accountId = accountId;
            this.goodAccountId = goodAccountId;
        }

        public long getAccountId() {
            return accountId;
        }

        public long getGoodAccountId() {
            return goodAccountId;
        }
    }
}
