package com.vallebex.paopao.service.gift;

import android.util.SparseArray;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.net.error.ServiceError;
import com.prinovik.network.request.GiftRequests;
import com.vallebex.paopao.service.gift.data.GiftsBean;

import proto.nano.GiftProtoMessages;

/**
 * The gifts of the server's gift config, by id, once loaded.
 */
public class GiftDataManager {
    private final SparseArray<GiftsBean> gifts = new SparseArray<>();

    public void loadGiftData() {
        new GiftRequests.GiftConfigRequest(new GiftProtoMessages.Empty()) {
            @Override
            public void onResponse(GiftProtoMessages.GiftConfigRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                gifts.clear();
                for (GiftProtoMessages.GiftItem item : rsp.gifts) {
                    gifts.put(item.giftId, new GiftsBean(item));
                }
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                Logger.warn("GiftDataManager", "gift config: %s", error.getMessage());
            }
        }.execute();
    }

    /**
     * The gift of that id, or null when the config has none.
     */
    public GiftsBean getGift(int giftId) {
        return gifts.get(giftId);
    }

    public GiftsBean findGift(int giftId) {
        return getGift(giftId);
    }

    public GiftsBean getGiftBean(int giftId) {
        return getGift(giftId);
    }
}
