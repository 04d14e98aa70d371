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
}
