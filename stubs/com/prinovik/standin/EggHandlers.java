// Stands in for the app's backend, which can't be had: the egg game (hammers, reward pools, ranks, prize logs) and the gift list.
package com.prinovik.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import proto.nano.EggProto;
import proto.nano.GiftProtoMessages;

/**
 * The egg functions, from the data file's "gifts" and "eggs" sections. Every player hits the one
 * egg: each hammer draws a prize from the pool of the egg's type by the entries' weights (an entry
 * with giftId 0 is a free hit, no gift), adds one to the progress, and puts the gifts' gold on the
 * player's today and week rank. A full progress turns the egg special for specialSeconds, which
 * has its own pool and allows x50. A hit needs the hammers (NO_HAMMER otherwise). The prizes go to
 * the newest-first prize log and to the player's own records (pages of PAGE_SIZE, newest first).
 * Egg notices go to the rooms' talk lists: a player entering a room gets the hourly notice of
 * the theme's latest hour, and a hit winning gifts worth bigGold or more is announced to the
 * hitter's room (bigAwardMsg).
 */
final class EggHandlers {
    static final int NO_HAMMER = 3201;
    static final int PAGE_SIZE = 10;
    static final int LOG_SIZE = 20;
    /** Push: an egg notice to a room (the app's EggModuleService.CMD_EGG_NOTICE). */
    static final int CMD_NOTICE = 304001;

    static final class Gift {
        int giftId;
        String name = "";
        String icon = "";
    }

    static final class PoolEntry {
        int giftId;
        int gold;
        int weight;
    }

    static final class Score {
        long id;
        int value;
    }

    static final class Record {
        long time;
        int times;
        List<EggProto.CrackLog> gifts = new ArrayList<>();
    }

    static final class Eggs {
        Map<String, Integer> hammers = new HashMap<>();
        int maxNum = 60;
        int specialSeconds = 300;
        int bigGold;
        String bigAwardMsg = "";
        Map<String, Object> theme = new HashMap<>();
        List<PoolEntry> pool = new ArrayList<>();
        List<PoolEntry> specialPool = new ArrayList<>();
        Map<String, List<Score>> ranks = new HashMap<>();
    }

    private final StandInServer server;
    private HallPageHandlers hall;
    private RoomHandlers rooms;
    private final UserState users;
    private final Gson gson;
    private final Map<Integer, Gift> gifts = new HashMap<>();
    private final Eggs eggs;
    private final LinkedList<EggProto.CrackLog> logs = new LinkedList<>();
    private final Map<Long, LinkedList<Record>> records = new HashMap<>();
    private final Random random = new Random();
    private int eggType;
    private int num;
    private long specialEnd;

    private EggHandlers(StandInServer server) {
        JsonObject data = server.data();
        this.server = server;
        users = server.users();
        gson = server.gson();
        List<Gift> list = gson.fromJson(data.get("gifts"), new TypeToken<List<Gift>>() { }.getType());
        for (Gift g : list != null ? list : new ArrayList<Gift>()) {
            gifts.put(g.giftId, g);
        }
        Eggs loaded = gson.fromJson(data.get("eggs"), Eggs.class);
        eggs = loaded != null ? loaded : new Eggs();
    }

    static void install(StandInServer server, HallPageHandlers hall, RoomHandlers rooms) {
        final EggHandlers egg = new EggHandlers(server);
        egg.hall = hall;
        egg.rooms = rooms;
        rooms.eggs = egg;

        server.handle("egg.GetEggInfo", EggProto.EggReq::new, req -> egg.info(egg.users.requireCurrent().id));

        server.handle("egg.CrackLog", EggProto.EggReq::new, req -> {
            EggProto.CrackLogResponse rsp = new EggProto.CrackLogResponse();
            rsp.crackLog = egg.logs.toArray(new EggProto.CrackLog[0]);
            return rsp;
        });

        server.handle("egg.Crack", EggProto.EggReq::new, req -> egg.crack(egg.users.requireCurrent(), req.type));

        server.handle("egg.Rank", EggProto.EggReq::new, req -> egg.rank(req.type, egg.users.requireCurrent().id));

        server.handle("egg.RewardPool", EggProto.EggReq::new, req -> {
            egg.checkSpecialEnd();
            List<PoolEntry> pool = egg.pool();
            int total = 0;
            for (PoolEntry e : pool) {
                total += e.weight;
            }
            List<EggProto.JackpotGift> out = new ArrayList<>();
            for (PoolEntry e : pool) {
                Gift g = egg.gifts.get(e.giftId);
                if (g == null) {
                    continue;
                }
                EggProto.JackpotGift gift = new EggProto.JackpotGift();
                gift.giftName = g.name;
                gift.giftGold = e.gold;
                gift.probability = String.format(Locale.ROOT, "%.2f%%", e.weight * 100.0 / total);
                out.add(gift);
            }
            EggProto.RewardPoolRes rsp = new EggProto.RewardPoolRes();
            rsp.crackJackpot = out.toArray(new EggProto.JackpotGift[0]);
            return rsp;
        });

        server.handle("egg.MyCrackLog", EggProto.EggReq::new, req -> {
            List<Record> mine = egg.records.getOrDefault(egg.users.requireCurrent().id, new LinkedList<Record>());
            List<EggProto.WinningRecord> page = new ArrayList<>();
            for (int i = req.page * PAGE_SIZE; i >= 0 && i < mine.size() && page.size() < PAGE_SIZE; i++) {
                Record r = mine.get(i);
                EggProto.WinningRecord out = new EggProto.WinningRecord();
                out.winningTime = r.time;
                out.msg = "砸蛋" + r.times + "次";
                out.crackLog = r.gifts.toArray(new EggProto.CrackLog[0]);
                page.add(out);
            }
            EggProto.MyCrackLogRes rsp = new EggProto.MyCrackLogRes();
            rsp.crackLog = page.toArray(new EggProto.WinningRecord[0]);
            return rsp;
        });
    }

    private void checkSpecialEnd() {
        if (eggType == 1 && System.currentTimeMillis() >= specialEnd) {
            eggType = 0;
        }
    }

    private List<PoolEntry> pool() {
        return eggType == 1 ? eggs.specialPool : eggs.pool;
    }

    private int hammers(long playerId) {
        Integer n = eggs.hammers.get(String.valueOf(playerId));
        return n != null ? n : 0;
    }

    private EggProto.EggInfoRes info(long playerId) {
        checkSpecialEnd();
        EggProto.EggInfoRes info = new EggProto.EggInfoRes();
        info.eggType = eggType;
        info.eggShift = new EggProto.EggShift();
        info.eggShift.maxNum = eggs.maxNum;
        info.eggShift.num = num;
        info.specialLeft = eggType == 1 ? (int) ((specialEnd - System.currentTimeMillis() + 999) / 1000) : 0;
        info.hammerNum = hammers(playerId);
        info.theme = eggs.theme.isEmpty() ? "" : gson.toJson(eggs.theme);
        return info;
    }

    private EggProto.CrackResult crack(UserState.Account player, int times) {
        checkSpecialEnd();
        if (times != 1 && times != 10 && !(times == 50 && eggType == 1)) {
            throw new Refusal(Refusal.BAD_REQUEST, "不能这样砸蛋");
        }
        int left = hammers(player.id);
        if (left < times) {
            throw new Refusal(NO_HAMMER, "锤子不足");
        }
        eggs.hammers.put(String.valueOf(player.id), left - times);
        List<EggProto.EggAward> awards = new ArrayList<>();
        Record record = new Record();
        record.time = System.currentTimeMillis();
        record.times = times;
        int gold = 0;
        List<EggProto.EggAward> big = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            PoolEntry prize = draw(pool());
            EggProto.EggAward award = new EggProto.EggAward();
            award.giftId = prize.giftId;
            award.isFree = prize.giftId == 0;
            award.giftNum = award.isFree ? 0 : 1;
            awards.add(award);
            Gift g = gifts.get(prize.giftId);
            if (!award.isFree && g != null) {
                gold += prize.gold;
                if (eggs.bigGold > 0 && prize.gold >= eggs.bigGold) {
                    big.add(award);
                }
                EggProto.CrackLog log = new EggProto.CrackLog();
                log.name = player.name;
                log.giftIcon = g.icon;
                log.giftName = g.name;
                log.giftNum = 1;
                record.gifts.add(log);
                logs.addFirst(log);
            }
            if (eggType == 0 && ++num >= eggs.maxNum) {
                num = 0;
                eggType = 1;
                specialEnd = System.currentTimeMillis() + eggs.specialSeconds * 1000L;
            }
        }
        while (logs.size() > LOG_SIZE) {
            logs.removeLast();
        }
        records.computeIfAbsent(player.id, k -> new LinkedList<>()).addFirst(record);
        long roomId = rooms.roomIn(player.id);
        // a hit outside the rooms is announced nowhere
        if (!big.isEmpty() && roomId != 0) {
            Map<String, Object> row = new HashMap<>();
            row.put("freeFlag", -500);
            row.put("bigAwards", big);
            rooms.pushToRoom(rooms.state(hall.room(roomId)), CMD_NOTICE, notice(roomId, player, eggs.bigAwardMsg, row));
        }
        for (String period : new String[] {"0", "1"}) {
            addScore(eggs.ranks.computeIfAbsent(period, k -> new ArrayList<>()), player.id, gold);
        }
        EggProto.CrackResult result = new EggProto.CrackResult();
        result.awards = awards.toArray(new EggProto.EggAward[0]);
        result.info = info(player.id);
        return result;
    }

    /**
     * The hourly notice to the player entering the room: the latest hour of the theme's
     * eggHourInfo (before the day's first one, yesterday's last one).
     */
    void hourNotice(long roomId) {
        Object hours = eggs.theme.get("eggHourInfo");
        int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int hour = -1;
        int last = -1;
        for (Object h : hours instanceof List ? (List<?>) hours : new ArrayList<>()) {
            int id = ((Number) ((Map<?, ?>) h).get("id")).intValue();
            last = Math.max(last, id);
            hour = id <= now ? Math.max(hour, id) : hour;
        }
        if (last >= 0) {
            Map<String, Object> row = new HashMap<>();
            row.put("freeFlag", -100);
            row.put("value", hour >= 0 ? hour : last);
            server.push(CMD_NOTICE, notice(roomId, null, "", row));
        }
    }

    /**
     * An egg notice of the room: its text, and the row's data (free flag, hour, awards) as the
     * options.
     */
    private GiftProtoMessages.ChatBroadcast notice(long roomId, UserState.Account player, String content, Map<String, Object> row) {
        GiftProtoMessages.ChatBroadcast line = new GiftProtoMessages.ChatBroadcast();
        line.roomId = roomId;
        line.playerId = player != null ? player.id : 0;
        line.name = player != null ? player.name : "";
        line.atTime = System.currentTimeMillis();
        line.chat = new GiftProtoMessages.ChatContent();
        line.chat.content = content;
        line.chat.options = gson.toJson(row).getBytes(StandardCharsets.UTF_8);
        return line;
    }

    private PoolEntry draw(List<PoolEntry> pool) {
        int total = 0;
        for (PoolEntry e : pool) {
            total += e.weight;
        }
        int at = random.nextInt(Math.max(total, 1));
        for (PoolEntry e : pool) {
            at -= e.weight;
            if (at < 0) {
                return e;
            }
        }
        return new PoolEntry();
    }

    private static void addScore(List<Score> scores, long id, int gold) {
        if (gold <= 0) {
            return;
        }
        for (Score s : scores) {
            if (s.id == id) {
                s.value += gold;
                return;
            }
        }
        Score s = new Score();
        s.id = id;
        s.value = gold;
        scores.add(s);
    }

    private EggProto.EggRankRes rank(int type, long playerId) {
        if (type != 0 && type != 1) {
            throw new Refusal(Refusal.BAD_REQUEST, "排行榜类型错误");
        }
        List<Score> scores = new ArrayList<>(eggs.ranks.getOrDefault(String.valueOf(type), new ArrayList<Score>()));
        scores.sort((a, b) -> Integer.compare(b.value, a.value));
        EggProto.EggRankRes rsp = new EggProto.EggRankRes();
        rsp.opType = type;
        List<EggProto.EggRankItem> list = new ArrayList<>();
        for (Score s : scores) {
            EggProto.EggRankItem item = item(s.id, s.value, list.size() + 1);
            list.add(item);
            if (s.id == playerId) {
                rsp.myRank = item;
            }
        }
        if (rsp.myRank == null) {
            rsp.myRank = item(playerId, 0, 0);
        }
        rsp.list = list.toArray(new EggProto.EggRankItem[0]);
        return rsp;
    }

    /**
     * A rank entry with the player's name and icon.
     */
    private EggProto.EggRankItem item(long id, int value, int index) {
        EggProto.EggRankItem item = new EggProto.EggRankItem();
        item.id = id;
        item.value = value;
        item.index = index;
        UserState.Account account = users.byId(id);
        if (account != null) {
            item.name = account.name;
            item.icon = account.icon;
        }
        return item;
    }
}
