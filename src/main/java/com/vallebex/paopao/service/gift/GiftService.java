package com.vallebex.paopao.service.gift;

import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.IService;

/**
 * The gift service: the gift config of the server, loaded when the service starts.
 */
public class GiftService extends BaseService implements IGiftService {
    private final GiftDataManager giftDataManager = new GiftDataManager();

    @Override
    public void onStart(IService... args) {
        giftDataManager.loadGiftData();
    }

    public GiftDataManager getGiftDataManager() {
        return giftDataManager;
    }
}
