package com.vallebex.paopao.service.gift.data;

/**
 * A gift: id, name and icon.
 */
public class GiftsBean {
    private final int giftId;
    private final String giftName;
    private final String giftIcon;

    public GiftsBean(int giftId, String giftName, String giftIcon) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }
}
