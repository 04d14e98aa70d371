// Stands in for the app's backend, which can't be had: the me page's and the zones' functions.
package com.prinovik.standin;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import proto.nano.AlbumProto;
import proto.nano.DecorateExt;
import proto.nano.IntimateProto;
import proto.nano.ZoneProto;

/**
 * The zones, from the data file's "zone" section over the players (UserState: levels, gold, room,
 * follows, blacklist; and each one's charm, income, signature, tags and wish from its "players"
 * entry): photo walls ("photos"), best friends and ended ones ("intimates"), the gifts received
 * ("giftsReceived", of the data file's "gifts") and zone visits ("visits"). Opening another
 * player's zone records a visit; fans are counted from the players' follows.
 */
final class ZoneHandlers {
    static final int WISH_MAX = 100;
    static final int VISITOR_PAGE = 20;

    static final class Player {
        long id;
        long charm;
        long wealth;
        long income;
        String roomName = "";
        long clanId;
        String signature = "";
        String mind = "";
        String tagInfo = "";
        String wish = "";
        boolean online;
        int lookedVisits;
        int slotLevel;
        int extensionCards;
        List<Long> invisibleTo = new ArrayList<>();
    }

    static final class Photo {
        long owner;
        long id;
        String url = "";
        int auditStatus;
    }

    static final class Intimate {
        long a;
        long b;
        int type;
        String title = "";
        int expLevel;
        long exp;
        long nextLevelExp;
        long roomTime;
        long intimateVal;
        long created;
        long ended;
    }

    static final class Gift {
        int giftId;
        String name = "";
        String icon = "";
        int price;
    }

    static final class Received {
        long to;
        long from;
        int giftId;
        int count;
    }

    static final class Visit {
        long owner;
        long visitor;
        long time;
        boolean hidden;
    }

    static final class Config {
        int type;
        String name = "";
        String titleColor = "";
        String themeColor = "";
        String tagImage = "";
        String backImage = "";
    }

    static final class Data {
        List<Config> intimateConfigs = new ArrayList<>();
        List<Photo> photos = new ArrayList<>();
        List<Intimate> intimates = new ArrayList<>();
        List<Received> giftsReceived = new ArrayList<>();
        List<Visit> visits = new ArrayList<>();
    }

    private final UserState users;
    private final Data data;
    private final List<Gift> gifts;
    private final Map<Long, Player> players = new LinkedHashMap<>();
    private long nextPhotoId = 1;

    private ZoneHandlers(StandInServer server) {
        users = server.users();
        Data loaded = server.gson().fromJson(server.data().get("zone"), Data.class);
        data = loaded != null ? loaded : new Data();
        gifts = Arrays.asList(server.gson().fromJson(server.data().get("gifts"), Gift[].class));
        for (Player p : server.gson().fromJson(server.data().get("players"), Player[].class)) {
            players.put(p.id, p);
        }
        for (Photo p : data.photos) {
            nextPhotoId = Math.max(nextPhotoId, p.id + 1);
        }
    }

    private Player zone(long id) {
        Player p = players.get(id);
        if (p == null) {
            p = new Player();
            p.id = id;
            players.put(id, p);
        }
        return p;
    }

    private UserState.Account account(long id) {
        UserState.Account a = users.byId(id);
        if (a == null) {
            throw new Refusal(Refusal.ACCOUNT_NOT_FOUND, "用户不存在");
        }
        return a;
    }

    private boolean follows(long follower, long followee) {
        UserState.Account a = users.byId(follower);
        return a != null && a.follows.contains(followee);
    }

    private int fans(long id) {
        int n = 0;
        for (UserState.Account a : users.accounts()) {
            if (a.follows.contains(id)) {
                n++;
            }
        }
        return n;
    }

    private List<Visit> visitsOf(long owner) {
        List<Visit> list = new ArrayList<>();
        for (Visit v : data.visits) {
            if (v.owner == owner) {
                list.add(v);
            }
        }
        return list;
    }

    ZoneProto.PlayerInfo info(long id, long viewer) {
        UserState.Account a = account(id);
        Player p = zone(a.id);
        ZoneProto.PlayerInfo out = new ZoneProto.PlayerInfo();
        out.id = a.id;
        out.id2 = a.id2;
        out.name = a.name;
        out.icon = a.icon;
        out.sex = a.sex;
        out.birthday = a.birthday;
        out.age = com.prinovik.app.user.util.AgeUtil.getAge(a.birthday);
        out.fansNum = fans(a.id);
        out.charmLevel = a.charmLevel;
        out.wealthLevel = a.wealthLevel;
        out.charm = p.charm;
        out.wealth = p.wealth;
        out.roomId = a.roomId;
        out.roomName = p.roomName;
        out.clanId = p.clanId;
        out.signature = p.signature;
        out.mind = p.mind;
        out.tagInfo = p.tagInfo;
        out.wish = p.wish;
        out.isOnline = p.online;
        out.isFollowed = viewer != a.id && follows(viewer, a.id);
        out.friendType = account(viewer).blacklist.contains(a.id) ? -1 : 0;
        return out;
    }

    private IntimateProto.IntimateConfig[] configs() {
        List<IntimateProto.IntimateConfig> out = new ArrayList<>();
        for (Config c : data.intimateConfigs) {
            IntimateProto.IntimateConfig config = new IntimateProto.IntimateConfig();
            config.type = c.type;
            config.name = c.name;
            config.listTitleTextColor = c.titleColor;
            config.listThemeColor = c.themeColor;
            config.listTagImageUrl = c.tagImage;
            config.listBackImageUrl = c.backImage;
            config.zoneThemeColor = c.themeColor;
            config.zoneBackImageUrl = c.backImage;
            config.zonePlayerNameColor = c.titleColor;
            config.zoneValuesTextColor = c.themeColor;
            config.zoneDescColor = c.titleColor;
            out.add(config);
        }
        return out.toArray(new IntimateProto.IntimateConfig[0]);
    }

    private static IntimateProto.IntimateFriend friend(Intimate i, UserState.Account other) {
        IntimateProto.IntimateFriend f = new IntimateProto.IntimateFriend();
        f.friendId = other.id;
        f.friendName = other.name;
        f.friendIcon = other.icon;
        f.type = i.type;
        f.type2 = i.type;
        f.intimateTitle = i.title;
        f.expLevel = i.expLevel;
        f.exp = i.exp;
        f.nextLevelExp = i.nextLevelExp;
        f.roomTime = i.roomTime;
        f.intimateVal = i.intimateVal;
        f.created = i.created;
        f.ended = i.ended;
        return f;
    }

    /**
     * A gift sent in a room: it joins the receiver's gift wall and records.
     */
    void received(long to, long from, int giftId, int count) {
        Received r = new Received();
        r.to = to;
        r.from = from;
        r.giftId = giftId;
        r.count = count;
        data.giftsReceived.add(r);
    }

    static ZoneHandlers install(StandInServer server) {
        final ZoneHandlers zone = new ZoneHandlers(server);
        final UserState users = server.users();

        server.handle("zone.MyInfo", ZoneProto.MyInfoReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            Player p = zone.zone(me.id);
            ZoneProto.MyInfoRes rsp = new ZoneProto.MyInfoRes();
            rsp.player = zone.info(me.id, me.id);
            rsp.money = new ZoneProto.MoneyResponse();
            rsp.money.money = new ZoneProto.MoneyInfo();
            rsp.money.money.gold = me.gold;
            rsp.money.money.cumulativeIncome = p.income;
            return rsp;
        });

        server.handle("zone.PlayerInfo", ZoneProto.PlayerInfoReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            ZoneProto.PlayerInfoRes rsp = new ZoneProto.PlayerInfoRes();
            rsp.player = zone.info(req.playerId, me.id);
            if (req.visit && rsp.player.id != me.id && !zone.zone(me.id).invisibleTo.contains(rsp.player.id)) {
                Visit v = new Visit();
                v.owner = rsp.player.id;
                v.visitor = me.id;
                v.time = System.currentTimeMillis();
                zone.data.visits.add(v);
            }
            return rsp;
        });

        server.handle("zone.Follow", ZoneProto.FollowReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            zone.account(req.playerId);
            if (req.playerId == me.id) {
                throw new Refusal(Refusal.BAD_REQUEST, "不能关注自己");
            }
            boolean followed = zone.follows(me.id, req.playerId);
            if (req.follow && !followed) {
                me.follows.add(req.playerId);
            } else if (!req.follow && followed) {
                me.follows.remove(req.playerId);
            }
            ZoneProto.FollowRes rsp = new ZoneProto.FollowRes();
            rsp.followed = req.follow;
            rsp.fansNum = zone.fans(req.playerId);
            return rsp;
        });

        server.handle("zone.Blacklist", ZoneProto.FollowReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            zone.account(req.playerId);
            List<Long> blacklist = me.blacklist;
            blacklist.remove(req.playerId);
            if (req.follow) {
                blacklist.add(req.playerId);
            }
            return new ZoneProto.FollowRes();
        });

        server.handle("order.PlayerSkills", ZoneProto.PlayerInfoReq::new, req -> {
            users.requireCurrent();
            zone.account(req.playerId);
            return new ZoneProto.SkillResponse();
        });

        server.handle("zone.VisitorNum", ZoneProto.VisitorNumReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            ZoneProto.VisitorNum rsp = new ZoneProto.VisitorNum();
            rsp.totalVisitNum = zone.visitsOf(req.playerId).size();
            if (req.playerId == me.id) {
                rsp.addNum = rsp.totalVisitNum - zone.zone(me.id).lookedVisits;
            }
            return rsp;
        });

        server.handle("zone.Visitors", ZoneProto.VisitorListReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            List<Visit> visits = zone.visitsOf(req.playerId);
            if (req.playerId == me.id) {
                zone.zone(me.id).lookedVisits = visits.size();
            }
            visits.sort(Comparator.comparingLong((Visit v) -> v.time).reversed());
            List<ZoneProto.VisitorInfo> page = new ArrayList<>();
            int from = Math.max(req.page, 0) * VISITOR_PAGE;
            for (int i = from; i < visits.size() && page.size() < VISITOR_PAGE; i++) {
                Visit v = visits.get(i);
                UserState.Account a = users.byId(v.visitor);
                if (a == null) {
                    continue;
                }
                ZoneProto.VisitorInfo out = new ZoneProto.VisitorInfo();
                out.id = a.id;
                out.name = a.name;
                out.icon = a.icon;
                out.sex = a.sex;
                out.visitTime = v.time;
                out.hidden = v.hidden;
                for (Visit w : visits) {
                    out.visitCount += w.visitor == a.id ? 1 : 0;
                }
                page.add(out);
            }
            ZoneProto.VisitorListRes rsp = new ZoneProto.VisitorListRes();
            rsp.list = page.toArray(new ZoneProto.VisitorInfo[0]);
            rsp.timestamp = System.currentTimeMillis();
            return rsp;
        });

        server.handle("zone.VisitorOpt", ZoneProto.VisitorOptReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            zone.account(req.uid);
            switch (req.type) {
                case 1:
                case 2:
                    for (Visit v : zone.visitsOf(me.id)) {
                        if (v.visitor == req.uid) {
                            v.hidden = req.type == 1;
                        }
                    }
                    break;
                case 3:
                    zone.zone(me.id).invisibleTo.add(req.uid);
                    break;
                case 4:
                    zone.zone(me.id).invisibleTo.remove(req.uid);
                    break;
                case 5:
                    zone.data.visits.removeIf(v -> v.owner == me.id && v.visitor == req.uid);
                    zone.zone(me.id).lookedVisits = zone.visitsOf(me.id).size();
                    break;
                default:
                    throw new Refusal(Refusal.BAD_REQUEST, "未知操作");
            }
            return new ZoneProto.VisitorOptRes();
        });

        server.handle("zone.Wish", ZoneProto.WishReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            if (req.wish.codePointCount(0, req.wish.length()) > WISH_MAX) {
                throw new Refusal(Refusal.BAD_REQUEST, "心愿不能超过" + WISH_MAX + "个字");
            }
            zone.zone(me.id).wish = req.wish;
            ZoneProto.WishRes rsp = new ZoneProto.WishRes();
            rsp.wish = req.wish;
            return rsp;
        });

        server.handle("zone.Tag", ZoneProto.TagReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            zone.zone(me.id).tagInfo = req.tagInfo;
            ZoneProto.TagRes rsp = new ZoneProto.TagRes();
            rsp.tagInfo = req.tagInfo;
            return rsp;
        });

        server.handle("zone.Album", AlbumProto.AlbumReq::new, req -> {
            users.requireCurrent();
            List<AlbumProto.Photo> pics = new ArrayList<>();
            for (Photo p : zone.data.photos) {
                if (p.owner == req.playerId) {
                    AlbumProto.Photo out = new AlbumProto.Photo();
                    out.id = p.id;
                    out.url = p.url;
                    out.auditStatus = p.auditStatus;
                    pics.add(out);
                }
            }
            AlbumProto.AlbumInfo rsp = new AlbumProto.AlbumInfo();
            rsp.pics = pics.toArray(new AlbumProto.Photo[0]);
            return rsp;
        });

        server.handle("zone.UploadPhoto", AlbumProto.UploadPhotoReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            if (req.url.isEmpty()) {
                throw new Refusal(Refusal.BAD_REQUEST, "请选择图片");
            }
            Photo p = new Photo();
            p.owner = me.id;
            p.id = zone.nextPhotoId++;
            p.url = req.url;
            p.auditStatus = 1;
            zone.data.photos.add(p);
            AlbumProto.UploadPhotoRes rsp = new AlbumProto.UploadPhotoRes();
            rsp.photo = new AlbumProto.Photo();
            rsp.photo.id = p.id;
            rsp.photo.url = p.url;
            rsp.photo.auditStatus = p.auditStatus;
            return rsp;
        });

        server.handle("user.DeletePhoto", DecorateExt.PhotoReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            if (!zone.data.photos.removeIf(p -> p.owner == me.id && p.id == req.id)) {
                throw new Refusal(Refusal.BAD_REQUEST, "照片不存在");
            }
            return new DecorateExt.Empty();
        });

        server.handle("zone.GiftWall", ZoneProto.PlayerInfoReq::new, req -> {
            users.requireCurrent();
            Map<Integer, Integer> counts = new HashMap<>();
            for (Received r : zone.data.giftsReceived) {
                if (r.to == req.playerId) {
                    counts.merge(r.giftId, r.count, Integer::sum);
                }
            }
            List<ZoneProto.GiftItem> owned = new ArrayList<>();
            List<ZoneProto.GiftItem> missing = new ArrayList<>();
            for (Gift g : zone.gifts) {
                ZoneProto.GiftItem out = new ZoneProto.GiftItem();
                out.giftId = g.giftId;
                out.name = g.name;
                out.icon = g.icon;
                out.price = g.price;
                Integer n = counts.get(g.giftId);
                out.count = n != null ? n : 0;
                (n != null ? owned : missing).add(out);
            }
            ZoneProto.GiftWallRes rsp = new ZoneProto.GiftWallRes();
            rsp.gifts = owned.toArray(new ZoneProto.GiftItem[0]);
            rsp.missing = missing.toArray(new ZoneProto.GiftItem[0]);
            return rsp;
        });

        server.handle("zone.GiftRecords", ZoneProto.PlayerInfoReq::new, req -> {
            users.requireCurrent();
            List<ZoneProto.GiftRecord> records = new ArrayList<>();
            for (int k = zone.data.giftsReceived.size() - 1; k >= 0; k--) {
                Received r = zone.data.giftsReceived.get(k);
                UserState.Account from = users.byId(r.from);
                if (r.to != req.playerId || from == null) {
                    continue;
                }
                ZoneProto.GiftRecord out = new ZoneProto.GiftRecord();
                out.senderId = from.id;
                out.senderName = from.name;
                out.giftId = r.giftId;
                out.count = r.count;
                for (Gift g : zone.gifts) {
                    if (g.giftId == r.giftId) {
                        out.giftName = g.name;
                        out.giftIcon = g.icon;
                    }
                }
                records.add(out);
            }
            ZoneProto.GiftRecordRes rsp = new ZoneProto.GiftRecordRes();
            rsp.records = records.toArray(new ZoneProto.GiftRecord[0]);
            return rsp;
        });

        server.handle("intimate.List", IntimateProto.IntimateListReq::new, req -> {
            users.requireCurrent();
            List<IntimateProto.IntimateFriend> list = new ArrayList<>();
            for (Intimate i : zone.data.intimates) {
                if ((i.a == req.playerId || i.b == req.playerId) && (i.ended > 0) == req.history) {
                    UserState.Account other = users.byId(i.a == req.playerId ? i.b : i.a);
                    if (other != null) {
                        list.add(friend(i, other));
                    }
                }
            }
            IntimateProto.IntimateListRes rsp = new IntimateProto.IntimateListRes();
            rsp.friends = list.toArray(new IntimateProto.IntimateFriend[0]);
            if (req.history) {
                rsp.histories = new IntimateProto.IntimateHistory[list.size()];
                for (int k = 0; k < list.size(); k++) {
                    IntimateProto.IntimateFriend f = list.get(k);
                    IntimateProto.IntimateHistory h = new IntimateProto.IntimateHistory();
                    h.friendId = f.friendId;
                    h.friendName = f.friendName;
                    h.friendIcon = f.friendIcon;
                    h.type = f.type;
                    h.applyAt = f.created;
                    h.dismissAt = f.ended;
                    h.roomTime = f.roomTime;
                    rsp.histories[k] = h;
                }
                rsp.friends = new IntimateProto.IntimateFriend[0];
            }
            rsp.slotLevel = zone.zone(req.playerId).slotLevel;
            rsp.configs = zone.configs();
            return rsp;
        });

        server.handle("intimate.AddSlot", IntimateProto.DismissReq::new, req -> {
            Player p = zone.zone(users.requireCurrent().id);
            int need = p.slotLevel + 1;
            if (p.extensionCards < need) {
                throw new Refusal(Refusal.BAD_REQUEST, "挚友扩展卡不足");
            }
            p.extensionCards -= need;
            p.slotLevel++;
            IntimateProto.IntimateListRes rsp = new IntimateProto.IntimateListRes();
            rsp.slotLevel = p.slotLevel;
            return rsp;
        });

        server.handle("intimate.Dismiss", IntimateProto.DismissReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            for (Intimate i : zone.data.intimates) {
                if (i.ended == 0 && ((i.a == me.id && i.b == req.friendId) || (i.b == me.id && i.a == req.friendId))) {
                    i.ended = System.currentTimeMillis() / 1000;
                    IntimateProto.DismissRes rsp = new IntimateProto.DismissRes();
                    rsp.friendId = req.friendId;
                    return rsp;
                }
            }
            throw new Refusal(Refusal.BAD_REQUEST, "你们还不是挚友");
        });
        return zone;
    }
}
