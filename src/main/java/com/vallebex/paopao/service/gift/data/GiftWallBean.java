package com.vallebex.paopao.service.gift.data;

/**
 * One gift of a player's gift wall and how many the player received.
 */
public class GiftWallBean {
    public int giftId;
    public String name = "";
    public String icon = "";
    public int price;
    public int count;
}
