package com.vallebex.paopao.service.gift;

import com.prinovik.network.request.ProtoRequest;
import com.vallebex.paopao.service.gift.data.GiftsBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import proto.nano.GiftProtoMessages;

/**
 * The gifts by id, from the server's gift list.
 */
public class GiftDataManager {
    private final Map<Integer, GiftsBean> gifts = new ConcurrentHashMap<>();

    public void loadGiftData() {
        new ProtoRequest<GiftProtoMessages.GiftListReq, GiftProtoMessages.GiftListRsp>(new GiftProtoMessages.GiftListReq()) {
            @Override
            public String getFuncName() {
                return "gift.GiftList";
            }

            @Override
            public GiftProtoMessages.GiftListRsp getRspProxy() {
                return new GiftProtoMessages.GiftListRsp();
            }

            @Override
            public void onResponse(GiftProtoMessages.GiftListRsp rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                for (GiftProtoMessages.GiftInfo info : rsp.gifts) {
                    gifts.put(info.giftId, new GiftsBean(info.giftId, info.name, info.icon));
                }
            }
        }.execute();
    }

    /**
     * The gift of that id, or null when the server has none.
     */
    public GiftsBean findGift(int giftId) {
        return gifts.get(giftId);
    }

    public GiftsBean getGiftBean(int giftId) {
        return findGift(giftId);
    }
}
