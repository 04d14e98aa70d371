package com.vallebex.paopao.service.gift;

import android.util.SparseArray;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.net.error.ServiceError;
import com.prinovik.network.request.GiftRequests;
import com.vallebex.paopao.service.gift.data.GiftsBean;

import java.util.ArrayList;
import java.util.List;

import proto.nano.GiftPanelProto;
import proto.nano.GiftProtoMessages;

/**
 * The gifts of the server's gift config, by id, once loaded; with the config's gift classes (the
 * panel's pages) and the counts a gift can be sent in. A load posts GiftServiceEvents.GiftRefreshEvent.
 */
public class GiftDataManager {
    private final SparseArray<GiftsBean> gifts = new SparseArray<>();
    private final List<GiftsBean> ordered = new ArrayList<>();
    private GiftPanelProto.GiftClass[] classes = new GiftPanelProto.GiftClass[0];
    private final List<Integer> numbers = new ArrayList<>();

    public void loadGiftData() {
        new GiftRequests.GiftConfigRequest(new GiftProtoMessages.Empty()) {
            @Override
            public void onResponse(GiftProtoMessages.GiftConfigRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                gifts.clear();
                ordered.clear();
                for (GiftProtoMessages.GiftItem item : rsp.gifts) {
                    GiftsBean bean = new GiftsBean(item);
                    gifts.put(item.giftId, bean);
                    ordered.add(bean);
                }
                classes = rsp.classes;
                numbers.clear();
                for (int n : rsp.numbers) {
                    numbers.add(n);
                }
                EventCenter.post(new GiftServiceEvents.GiftRefreshEvent());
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

    /**
     * The gift classes of the config, in the config's order.
     */
    public GiftPanelProto.GiftClass[] getClasses() {
        return classes;
    }

    /**
     * The gifts of one class, in the config's order.
     */
    public List<GiftsBean> getGifts(int type) {
        List<GiftsBean> list = new ArrayList<>();
        for (GiftsBean bean : ordered) {
            if (bean.getType() == type) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * The counts a gift of that type can be sent in (the config gives one list for all types).
     */
    public List<Integer> getGiftNumbers(int giftType) {
        return numbers;
    }
}
