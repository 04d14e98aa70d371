/*
 * Immutable event classes for changes of the player's assets, each built with the new value and
 * read back through its getter.
 */
package com.vallebex.paopao.service.assets;

/**
 * The player's assets changed.
 */
public final class AssetsEvents {
    /**
     * Never instantiated; the class only groups the nested events.
     */
    private AssetsEvents() {
    }

    /**
     * The gold balance is now this.
     */
    public static class GoldChangeEvent {
        private final long gold;

        public GoldChangeEvent(long gold) {
            this.gold = gold;
        }

        public long getGold() {
            return gold;
        }
    }

    /**
     * The diamond count is now this; an int, where the gold is a long.
     */
    public static class DiamondChangeEvent {
        private final int count;

        public DiamondChangeEvent(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }
}
