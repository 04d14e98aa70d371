// Stands in for the app's backend, which can't be had: the room's gift panel (gift classes and counts, sending gifts).
package com.prinovik.standin;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import proto.nano.GiftPanelProto;
import proto.nano.GiftProtoMessages;

/**
 * Sending gifts in a room, with the data file's "gifts" (price, whether one may go to all at
 * once), "giftClasses" (the panel's pages) and "giftNumbers" (the counts offered). A gift goes
 * from a player in a room to players on its chairs; the gold (price x count x receivers) comes
 * off the sender's balance, and each receiver's gift is pushed to the room's players. Its value
 * (price x count, per receiver) counts for the room's PK, hour score and ranks (the sender's
 * wealth, the receiver's charm), and the gift joins the receiver's gift wall.
 */
final class GiftHandlers {
    static final int NOT_ENOUGH_GOLD = 3201;
    static final int NOT_ON_CHAIR = 3301;
    /** Push: a gift sent in a room (GiftService.CMD_GIFT). */
    static final int CMD_GIFT = 303001;

    static void install(StandInServer server, HallPageHandlers hall, RoomHandlers rooms, PkHandlers pks,
                        RoomSettingHandlers settings, ZoneHandlers zone) {
        JsonObject data = server.data();
        List<BroadcastHandlers.Gift> gifts = server.gson().fromJson(data.get("gifts"),
                new TypeToken<List<BroadcastHandlers.Gift>>() { }.getType());
        GiftPanelProto.GiftClass[] classes = server.gson().fromJson(data.get("giftClasses"), GiftPanelProto.GiftClass[].class);
        int[] numbers = server.gson().fromJson(data.get("giftNumbers"), int[].class);

        // The config the gift service loads: the gifts with their classes and counts.
        server.handle("gift.Config", GiftProtoMessages.Empty::new, req -> {
            GiftProtoMessages.GiftConfigRes rsp = new GiftProtoMessages.GiftConfigRes();
            List<GiftProtoMessages.GiftItem> items = new ArrayList<>();
            for (BroadcastHandlers.Gift g : gifts) {
                GiftProtoMessages.GiftItem item = new GiftProtoMessages.GiftItem();
                item.giftId = g.giftId;
                item.name = g.name;
                item.icon = g.icon;
                item.price = g.price;
                item.type = g.type;
                item.allSend = g.allSend;
                items.add(item);
            }
            rsp.gifts = items.toArray(new GiftProtoMessages.GiftItem[0]);
            rsp.classes = classes != null ? classes : new GiftPanelProto.GiftClass[0];
            rsp.numbers = numbers != null ? numbers : new int[0];
            return rsp;
        });

        server.handle("gift.Send", GiftPanelProto.SendGiftReq::new, req -> {
            UserState.Account me = server.users().requireCurrent();
            BroadcastHandlers.Gift gift = null;
            for (BroadcastHandlers.Gift g : gifts) {
                if (g.giftId == req.giftId) {
                    gift = g;
                }
            }
            if (gift == null || req.num < 1) {
                throw new Refusal(Refusal.BAD_REQUEST, "礼物不存在");
            }
            if (req.toIds.length == 0) {
                throw new Refusal(Refusal.BAD_REQUEST, "请选择赠送对象");
            }
            if (!gift.allSend && req.toIds.length > 1) {
                throw new Refusal(Refusal.BAD_REQUEST, "该礼物只能送给一人");
            }
            HallPageHandlers.Room room = hall.room(rooms.roomOf(me.id));
            RoomHandlers.State state = rooms.state(room);
            for (long to : req.toIds) {
                boolean seated = false;
                for (RoomHandlers.Chair chair : state.seats) {
                    seated |= chair.player == to && to != me.id;
                }
                if (!seated) {
                    throw new Refusal(NOT_ON_CHAIR, "对方不在麦上");
                }
            }
            long cost = (long) gift.price * req.num * req.toIds.length;
            if (me.gold < cost) {
                throw new Refusal(NOT_ENOUGH_GOLD, "余额不足");
            }
            me.gold -= cost;
            for (long to : req.toIds) {
                GiftPanelProto.GiftPush push = new GiftPanelProto.GiftPush();
                push.roomId = room.id;
                push.sendId = me.id;
                push.sendName = me.name;
                push.toId = to;
                UserState.Account receiver = rooms.player(to);
                push.toName = receiver != null ? receiver.name : String.valueOf(to);
                push.giftId = gift.giftId;
                push.num = req.num;
                rooms.pushToRoom(state, CMD_GIFT, push);
                settings.gift(room.id, me.id, to, (long) gift.price * req.num);
                zone.received(to, me.id, gift.giftId, req.num);
            }
            pks.gift(room.id, cost);
            GiftPanelProto.SendGiftRes rsp = new GiftPanelProto.SendGiftRes();
            rsp.gold = me.gold;
            return rsp;
        });
    }
}
