package com.vallebex.paopao.service.gift;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.connect.ConnectManager;
import com.dalvenix.core.connect.PushListener;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.net.error.ServiceError;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.IService;
import com.dalvenix.core.service.ServiceContainer;
import com.google.protobuf.nano.MessageNano;
import com.prinovik.network.request.GiftRequests;
import com.vallebex.paopao.service.assets.AssetsEvents;
import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.vallebex.paopao.service.room.RoomService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.bean.TalkBean;
import com.vallebex.paopao.service.room.bean.TalkMessage;
import com.vallebex.paopao.service.user.UserService;

import java.util.List;
import java.util.Map;

import proto.nano.GiftPanelProto;

/**
 * The gift service: the gift config of the server, loaded when the service starts; sending gifts
 * to players of the room (the server takes the gold); the gifts sent in the room entered reach
 * its talk list.
 */
public class GiftService extends BaseService implements IGiftService {
    private static final String TAG = "GiftService";
    /** Push: a gift sent in a room (GiftPanelProto.GiftPush). */
    public static final int CMD_GIFT = 303001;

    private final GiftDataManager giftDataManager = new GiftDataManager();

    private final PushListener giftPush = new PushListener() {
        @Override
        public void onPush(int cmdId, MessageNano message, Map<String, String> tips) {
            onGiftPush((GiftPanelProto.GiftPush) message);
        }
    };

    @Override
    public void onStart(IService... args) {
        ConnectManager.getInstance().register(giftPush, CMD_GIFT, GiftPanelProto.GiftPush.class);
        giftDataManager.loadGiftData();
    }

    public GiftDataManager getGiftDataManager() {
        return giftDataManager;
    }

    /**
     * Asks the server for the gift config again.
     */
    public void reqGiftConfig() {
        giftDataManager.loadGiftData();
    }

    /**
     * The flower (gift 8) counter: the server's config has no flower, so there is nothing to ask.
     */
    public void queryFlower() {
        Logger.info(TAG, "queryFlower: no flower in the gift config");
    }

    /**
     * Sends num of the gift to each receiver. The answer's gold becomes the balance
     * (AssetsEvents.GoldChangeEvent); a refusal is posted as GiftServiceEvents.SendGiftFailEvent.
     */
    public void sendGift(int giftId, int num, List<Long> toIds) {
        GiftPanelProto.SendGiftReq req = new GiftPanelProto.SendGiftReq();
        req.giftId = giftId;
        req.num = num;
        req.toIds = new long[toIds.size()];
        for (int i = 0; i < toIds.size(); i++) {
            req.toIds[i] = toIds.get(i);
        }
        new GiftRequests.SendGiftRequest(req) {
            @Override
            public void onResponse(GiftPanelProto.SendGiftRes rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                ServiceContainer.get(UserService.class).getUserSession().getUserInfo().setGold(rsp.gold);
                EventCenter.post(new AssetsEvents.GoldChangeEvent(rsp.gold));
                EventCenter.post(new GiftServiceEvents.SendGiftSuccessEvent(rsp));
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                Logger.warn(TAG, "send gift %d: %s", giftId, error.getMessage());
                EventCenter.post(new GiftServiceEvents.SendGiftFailEvent(error.getCode(), error.getMessage()));
            }
        }.execute();
    }

    /**
     * A gift sent in the room entered becomes a gift line of its talk list, and is posted for the
     * room's parts.
     */
    private void onGiftPush(GiftPanelProto.GiftPush push) {
        RoomService2 room = ServiceContainer.get(RoomService2.class);
        long roomId = room.getRoomSession().getRoomInfo().getRoomId();
        if (roomId == 0 || push.roomId != roomId) {
            return;
        }
        GiftsBean gift = giftDataManager.getGift(push.giftId);
        TalkMessage message = new TalkMessage(push.sendId);
        TalkBean bean = new TalkBean();
        bean.setName(push.sendName);
        bean.setToId(push.toId);
        bean.setToName(push.toName);
        bean.setGiftId(push.giftId);
        bean.setGiftImg(gift != null ? gift.getGiftIcon() : null);
        bean.setGiftNum(push.num);
        message.setName(push.sendName);
        message.setContent(push.sendName + " 送给 " + push.toName + " "
                + (gift != null ? gift.getGiftName() : "") + " x" + push.num);
        message.setData(bean);
        // The talk list draws type 40 with its gift row (GiftFactory).
        message.setType(40);
        ((RoomService) room).getChatApi().addToLocalChat(message);
        EventCenter.post(push);
    }
}
