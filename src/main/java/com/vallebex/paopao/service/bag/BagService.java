package com.vallebex.paopao.service.bag;

import com.dalvenix.core.service.BaseService;

/**
 * The bag service: the player's hammers, as the egg answers last told them.
 */
public class BagService extends BaseService implements IBagService {
    private volatile int hummerNum;

    public int getHummerNum() {
        return hummerNum;
    }

    public void setHummerNum(int hummerNum) {
        this.hummerNum = hummerNum;
    }

    /**
     * How many of the item the player holds; the bag knows only the hammers (item 301, the
     * best-friend extension card, is never in it yet).
     */
    public int getBagItemNum(int itemId) {
        return 0;
    }
}
