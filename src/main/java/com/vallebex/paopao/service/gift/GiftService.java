package com.vallebex.paopao.service.gift;

import com.dalvenix.core.service.BaseService;

/**
 * The gift service: the gift config of the server.
 */
public class GiftService extends BaseService implements IGiftService {
    private final GiftDataManager giftDataManager = new GiftDataManager();

    public GiftDataManager getGiftDataManager() {
        return giftDataManager;
    }
}
