package com.prinovik.serviceapi.hall.event;

/**
 * Voice events of the hall cards.
 */
public final class HallVoiceEvents {
    private HallVoiceEvents() {
    }

    /**
     * Stops the voice of this type and id wherever it plays.
     */
    public static class StopVoiceEvent {
        private final int voiceType;
        private final long voiceId;

        public StopVoiceEvent(int voiceType, long voiceId) {
            this.voiceType = voiceType;
            this.voiceId = voiceId;
        }

        public int getVoiceType() {
            return voiceType;
        }

        public long getVoiceId() {
            return voiceId;
        }
    }
}
