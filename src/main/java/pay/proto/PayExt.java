package pay.proto;

/**
 * The pay messages the gift panel reads.
 */
public final class PayExt {
    private PayExt() {
    }

    /**
     * Sticky: whether the player has never charged yet (the first charge has its own offer).
     */
    public static class FirstChargeEvent {
        public boolean isFirst;

        public FirstChargeEvent(boolean isFirst) {
            this.isFirst = isFirst;
        }
    }
}
