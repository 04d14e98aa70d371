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

    /**
     * The gift's class (the panel's page it is on).
     */
    public int getType() {
        return item.type;
    }

    /**
     * The gold one gift costs.
     */
    public int getPrice() {
        return item.price;
    }

    /**
     * The gift's entry of the config: whether it may go to all players at once, its exchange page.
     */
    public GiftProtoMessages.GiftItem getGiftConfigItem() {
        return item;
    }
}
