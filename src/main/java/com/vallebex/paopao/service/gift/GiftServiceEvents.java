package com.vallebex.paopao.service.gift;

import proto.nano.GiftPanelProto;

/**
 * Events of the gift service.
 */
public final class GiftServiceEvents {
    private GiftServiceEvents() {
    }

    /**
     * The gift config was loaded (or the gifts should be shown again).
     */
    public static class GiftRefreshEvent {
    }

    /**
     * A gift was sent; the answer carries the gold left.
     */
    public static class SendGiftSuccessEvent {
        private final GiftPanelProto.SendGiftRes res;

        public SendGiftSuccessEvent(GiftPanelProto.SendGiftRes res) {
            this.res = res;
        }

        public GiftPanelProto.SendGiftRes getRes() {
            return res;
        }
    }

    /**
     * The server refused a gift: its code and message.
     */
    public static class SendGiftFailEvent {
        private final int code;
        private final String message;

        public SendGiftFailEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
