package com.vallebex.paopao.service.user.session;

/**
 * Reads the flag bits the server gives players and rooms (e.g. bit 5 of a room: on the week-star
 * list).
 */
public final class FlagChecker {
    static final FlagChecker INSTANCE = new FlagChecker();

    private FlagChecker() {
    }

    /**
     * Whether bit number bit (0 the lowest) of flags is set.
     */
    public boolean isFlagSet(long flags, int bit) {
        return bit >= 0 && bit < 64 && (flags & (1L << bit)) != 0;
    }
}
