package com.prinovik.serviceapi.hall.event;

import proto.nano.HallMessages;

/**
 * Events of the hot search manager.
 */
public final class HotSearchEvents {
    private HotSearchEvents() {
    }

    /**
     * The hot search words, hottest first.
     */
    public static class HotWordsEvent {
        private final String[] words;

        public HotWordsEvent(String[] words) {
            this.words = words;
        }

        public String[] getWords() {
            return words;
        }
    }

    /**
     * A search's result: success with the server's answer, or failure with a null result.
     */
    public static class SearchResultEvent {
        private final boolean success;
        private final HallMessages.SearchRsp result;

        public SearchResultEvent(boolean success, HallMessages.SearchRsp result) {
            this.success = success;
            this.result = result;
        }

        public boolean isSuccess() {
            return success;
        }

        public HallMessages.SearchRsp getResult() {
            return result;
        }
    }
}
