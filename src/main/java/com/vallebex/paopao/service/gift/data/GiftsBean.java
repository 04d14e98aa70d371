package com.vallebex.paopao.service.gift.data;

import proto.nano.GiftProtoMessages;

/**
 * One gift of the gift config.
 */
public class GiftsBean {
    private final GiftProtoMessages.GiftItem item;

    public GiftsBean(GiftProtoMessages.GiftItem item) {
        this.item = item;
    }

    public int getGiftId() {
        return item.giftId;
    }

    public String getGiftIcon() {
        return item.icon;
    }

    public String getGiftName() {
        return item.name;
    }
}
