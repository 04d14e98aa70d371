// Stands in for the app's backend, which can't be had: the hall's make-friend broadcasts and headline.
package com.prinovik.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import proto.nano.GiftProtoMessages;

/**
 * The make-friend broadcasts, from the data file's "broadcasts" section (cooldown seconds per
 * type, the top-line price and times, the list to start with). A broadcast goes to every app as a
 * push, with the room its sender is in now (RoomHandlers; a jump broadcast needs one); a player
 * may send one of a type only after that type's cooldown. The top line costs gold, at least the
 * base price in steps; it holds the headline for showTime seconds,
 * the first protectTime of them safe from being outbid. Removing a broadcast takes privilege bit 1,
 * removing the headline bit 2. Text is counted as the app counts it: half a unit an ASCII
 * character, one unit any other, at most MAX_TOP_LINE units on the top line.
 */
final class BroadcastHandlers {
    static final int NOT_ENOUGH_GOLD = 3201;
    static final int TOO_SOON = 3202;
    static final int NO_PERMISSION = 3203;
    static final int NOT_IN_ROOM = 3204;
    static final int GONE = 3205;
    static final float MAX_TOP_LINE = 30;
    static final int PUSH_BROADCASTS = 300101;
    static final int PUSH_REMOVED = 300102;
    static final int PUSH_HEADLINE = 300103;

    static final class Data {
        Map<String, Integer> cooldown = new HashMap<>();
        TopLine topLine = new TopLine();
        List<Row> list = new ArrayList<>();
    }

    static final class TopLine {
        String tip = "";
        int baseGold;
        int addGold;
        int showTime;
        int protectTime;
    }

    static final class Row {
        long playerId;
        int viewType;
        String content = "";
        String label = "";
    }

    static final class Gift {
        int giftId;
        String name = "";
        String icon = "";
        int price;
        int type;
        boolean allSend;
    }

    private final StandInServer server;
    private final RoomHandlers rooms;
    private final Data data;
    private final List<GiftProtoMessages.Broadcast> broadcasts = new ArrayList<>();
    private final Map<String, Long> lastSent = new HashMap<>();
    private GiftProtoMessages.Headline headline;
    private long headlineSince;
    private int nextId;

    private BroadcastHandlers(StandInServer server, RoomHandlers rooms) {
        this.server = server;
        this.rooms = rooms;
        JsonObject json = server.data();
        Gson gson = server.gson();
        Data d = gson.fromJson(json.get("broadcasts"), Data.class);
        data = d != null ? d : new Data();
        for (Row row : data.list) {
            broadcasts.add(broadcast(row.playerId, row.viewType, row.content, row.label, 0));
        }
    }

    private GiftProtoMessages.Broadcast broadcast(long playerId, int viewType, String content, String label, long time) {
        GiftProtoMessages.Broadcast b = new GiftProtoMessages.Broadcast();
        b.id = String.valueOf(++nextId);
        b.viewType = viewType;
        b.playerId = playerId;
        UserState.Account player = server.users().byId(playerId);
        b.roomId = rooms.roomIn(playerId);
        b.content = content;
        b.label = label;
        b.createTime = time;
        if (player != null) {
            b.name = player.name;
            b.icon = player.icon;
            b.sex = player.sex;
        }
        return b;
    }

    static float length(String text) {
        float length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 0.5f : 1f;
        }
        return length;
    }

    private int cooldownLeft(long playerId, int type, long now) {
        Long last = lastSent.get(playerId + ":" + type);
        Integer cooldown = data.cooldown.get(String.valueOf(type));
        if (last == null || cooldown == null) {
            return 0;
        }
        return (int) Math.max(0, (last + cooldown * 1000L - now + 999) / 1000);
    }

    private GiftProtoMessages.GetHeadlineRes currentHeadline(long now) {
        GiftProtoMessages.GetHeadlineRes res = new GiftProtoMessages.GetHeadlineRes();
        if (headline != null) {
            int gone = (int) ((now - headlineSince) / 1000);
            if (gone >= data.topLine.showTime) {
                headline = null;
            } else {
                headline.showTime = data.topLine.showTime - gone;
                headline.protectTime = Math.max(0, data.topLine.protectTime - gone);
                res.headline = headline;
            }
        }
        return res;
    }

    static void install(StandInServer server, RoomHandlers rooms) {
        final BroadcastHandlers b = new BroadcastHandlers(server, rooms);

        server.handle("hall.Broadcast", GiftProtoMessages.BroadcastReq::new, req -> {
            UserState.Account me = server.users().requireCurrent();
            String content = req.content.trim();
            if (content.isEmpty() || (req.type != 0 && req.type != 1)) {
                throw new Refusal(Refusal.BAD_REQUEST, "请输入内容");
            }
            long now = System.currentTimeMillis();
            int left = b.cooldownLeft(me.id, req.type, now);
            if (left > 0) {
                throw new Refusal(TOO_SOON, "发送太频繁，请" + left + "秒后再试");
            }
            GiftProtoMessages.Broadcast sent = b.broadcast(me.id, req.type, content, "交友", now);
            if (req.type == 1 && sent.roomId == 0) {
                throw new Refusal(NOT_IN_ROOM, "进入房间后才能发跳房广播");
            }
            b.lastSent.put(me.id + ":" + req.type, now);
            b.broadcasts.add(sent);
            GiftProtoMessages.BroadcastList push = new GiftProtoMessages.BroadcastList();
            push.status = 1;
            push.list = new GiftProtoMessages.Broadcast[]{sent};
            server.push(PUSH_BROADCASTS, push);
            GiftProtoMessages.BroadcastRes rsp = new GiftProtoMessages.BroadcastRes();
            rsp.nextTime = b.cooldownLeft(me.id, req.type, now);
            return rsp;
        });

        server.handle("hall.BroadcastList", GiftProtoMessages.Empty::new, req -> {
            UserState.Account me = server.users().requireCurrent();
            GiftProtoMessages.BroadcastList rsp = new GiftProtoMessages.BroadcastList();
            rsp.time = b.cooldownLeft(me.id, 0, System.currentTimeMillis());
            rsp.list = b.broadcasts.toArray(new GiftProtoMessages.Broadcast[0]);
            return rsp;
        });

        server.handle("hall.JumpRoom", GiftProtoMessages.JumpRoomReq::new, req -> {
            server.users().requireCurrent();
            for (GiftProtoMessages.Broadcast bc : b.broadcasts) {
                if (bc.viewType == 1 && bc.playerId == req.playerId && bc.createTime == req.createTime) {
                    return new GiftProtoMessages.JumpRoomRes();
                }
            }
            throw new Refusal(GONE, "广播已失效");
        });

        server.handle("hall.Headline", GiftProtoMessages.Empty::new, req -> b.currentHeadline(System.currentTimeMillis()));

        server.handle("hall.TopLineConfig", GiftProtoMessages.Empty::new, req -> {
            GiftProtoMessages.GiftInfo rsp = new GiftProtoMessages.GiftInfo();
            rsp.config = new GiftProtoMessages.TopLineConfig();
            rsp.config.tip = b.data.topLine.tip;
            rsp.config.baseGold = b.data.topLine.baseGold;
            rsp.config.addGold = b.data.topLine.addGold;
            return rsp;
        });

        server.handle("hall.TopLine", GiftProtoMessages.TopLineInfo::new, req -> {
            UserState.Account me = server.users().requireCurrent();
            String content = req.content.trim();
            if (content.isEmpty() || length(content) > MAX_TOP_LINE) {
                throw new Refusal(Refusal.BAD_REQUEST, "内容为1到30个字");
            }
            TopLine config = b.data.topLine;
            if (req.gold < config.baseGold || (config.addGold > 0 && (req.gold - config.baseGold) % config.addGold != 0)) {
                throw new Refusal(Refusal.BAD_REQUEST, "金币数不对");
            }
            if (me.gold < req.gold) {
                throw new Refusal(NOT_ENOUGH_GOLD, "余额不足");
            }
            long now = System.currentTimeMillis();
            GiftProtoMessages.GetHeadlineRes held = b.currentHeadline(now);
            if (held.headline != null && held.headline.playerId != me.id && held.headline.protectTime > 0) {
                throw new Refusal(TOO_SOON, "头条保护中，请" + held.headline.protectTime + "秒后再试");
            }
            me.gold -= req.gold;
            GiftProtoMessages.Headline h = new GiftProtoMessages.Headline();
            h.playerId = me.id;
            h.icon = me.icon;
            h.sex = me.sex;
            h.name = me.name;
            h.content = content;
            h.gold = req.gold;
            h.wealthLevel = me.wealthLevel;
            h.charmLevel = me.charmLevel;
            b.headline = h;
            b.headlineSince = now;
            server.push(PUSH_HEADLINE, b.currentHeadline(now));
            GiftProtoMessages.TopLineResult rsp = new GiftProtoMessages.TopLineResult();
            rsp.gold = me.gold;
            return rsp;
        });

        server.handle("hall.DeleteBroadcast", GiftProtoMessages.DeleteBroadcastReq::new, req -> {
            UserState.Account me = server.users().requireCurrent();
            if (req.id.isEmpty()) {
                if ((me.privilege & 2) == 0) {
                    throw new Refusal(NO_PERMISSION, "没有权限");
                }
                b.headline = null;
                server.push(PUSH_HEADLINE, new GiftProtoMessages.GetHeadlineRes());
                return new GiftProtoMessages.Empty();
            }
            if ((me.privilege & 1) == 0) {
                throw new Refusal(NO_PERMISSION, "没有权限");
            }
            for (Iterator<GiftProtoMessages.Broadcast> it = b.broadcasts.iterator(); it.hasNext(); ) {
                if (it.next().id.equals(req.id)) {
                    it.remove();
                    GiftProtoMessages.BroadcastRemoved push = new GiftProtoMessages.BroadcastRemoved();
                    push.ids = new String[]{req.id};
                    server.push(PUSH_REMOVED, push);
                    return new GiftProtoMessages.Empty();
                }
            }
            throw new Refusal(GONE, "广播已删除");
        });
    }
}
