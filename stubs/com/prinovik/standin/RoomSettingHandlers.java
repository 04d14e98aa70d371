// Stands in for the app's backend, which can't be had: the rooms' settings, admins, intimate backgrounds and ranks.
package com.prinovik.standin;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import proto.nano.RoomSettingProto;

/**
 * The room settings functions (room.GetSetting, room.Set*, admins, intimate backgrounds, the PK
 * switch, the cover) over the room state that RoomHandlers keeps (password, greeting, mic order,
 * admins, the chosen intimate background) and the data file's "roomSettings" section for the rest;
 * the hour rank of rooms ("roomHourScores") and each room's wealth and charm ranks ("roomRanks"),
 * which the gifts sent in a room add to.
 */
final class RoomSettingHandlers {
    static final int NO_RIGHT = 3101;
    static final int TOO_LONG = 3102;
    static final int ROLE_NONE = 10;
    static final int ROLE_ADMIN = 15;
    static final int ROLE_SUPER_ADMIN = 40;

    static final class Settings {
        String notice = "";
        int noticeStatus;
        int receptionStatus;
        int charmStatus;
        boolean publicScreen = true;
        boolean homeDisplay = true;
        boolean highQuality;
        int roomMode = 1;
        int pkState;
        boolean pkClosed;
        int maxAdmins = 10;
        int maxSuperAdmins = 2;
        String cover = "";
        List<Image> intimateImages = new ArrayList<>();
    }

    static final class Image {
        long imageId;
        String imageName = "";
        long friendId;
        String friendName = "";
        int expireAt;
    }

    static final class Ranked {
        long id;
        int sex;
        int level;
        long[] wealth = new long[3];
        long[] charm = new long[3];
    }

    private final StandInServer server;
    private final HallPageHandlers hall;
    private final RoomHandlers rooms;
    private final Map<Long, Settings> settings = new HashMap<>();
    private final Map<Long, Long> hourScores = new HashMap<>();
    private final Map<Long, List<Ranked>> ranks = new HashMap<>();
    private int covers;

    private RoomSettingHandlers(StandInServer server, HallPageHandlers hall, RoomHandlers rooms) {
        this.server = server;
        this.hall = hall;
        this.rooms = rooms;
        JsonObject data = server.data();
        Map<String, Settings> s = server.gson().fromJson(data.get("roomSettings"), new TypeToken<Map<String, Settings>>() { }.getType());
        if (s != null) {
            s.forEach((k, v) -> settings.put(Long.parseLong(k), v));
        }
        Map<String, Long> h = server.gson().fromJson(data.get("roomHourScores"), new TypeToken<Map<String, Long>>() { }.getType());
        if (h != null) {
            h.forEach((k, v) -> hourScores.put(Long.parseLong(k), v));
        }
        Map<String, List<Ranked>> r = server.gson().fromJson(data.get("roomRanks"), new TypeToken<Map<String, List<Ranked>>>() { }.getType());
        if (r != null) {
            r.forEach((k, v) -> ranks.put(Long.parseLong(k), v));
        }
    }

    private Settings settings(long roomId) {
        return settings.computeIfAbsent(roomId, id -> new Settings());
    }

    /**
     * Refused unless the current player's role in the room is at least the one asked for.
     */
    private void require(long roomId, int role) {
        long me = server.users().requireCurrent().id;
        HallPageHandlers.Room room = hall.room(roomId);
        int mine = rooms.role(room, rooms.state(room), me);
        if (mine < role) {
            throw new Refusal(NO_RIGHT, "没有权限");
        }
    }

    /**
     * Refused unless the current player owns the room.
     */
    private void requireOwner(long roomId) {
        if (hall.room(roomId).ownerId != server.users().requireCurrent().id) {
            throw new Refusal(NO_RIGHT, "没有权限");
        }
    }

    private RoomSettingProto.RoomSettingInfo info(long roomId) {
        HallPageHandlers.Room room = hall.room(roomId);
        RoomHandlers.State state = rooms.state(room);
        Settings s = settings(roomId);
        RoomSettingProto.RoomSettingInfo info = new RoomSettingProto.RoomSettingInfo();
        info.roomImages = s.cover.isEmpty() ? room.roomImage : s.cover;
        info.roomName = room.name;
        info.notice = s.notice;
        info.noticeStatus = s.noticeStatus;
        info.reception = state.welcome;
        info.receptionStatus = s.receptionStatus;
        info.password = state.password;
        info.chairCharmStatus = s.charmStatus;
        info.chairMode = state.rankMode;
        info.isHighQuality = s.highQuality;
        info.publicScreen = s.publicScreen;
        info.homeDisplay = s.homeDisplay;
        info.roomMode = s.roomMode;
        return info;
    }

    private static String text(String text) {
        if (text.codePointCount(0, text.length()) > 200) {
            throw new Refusal(TOO_LONG, "最多200个字!");
        }
        return text;
    }

    private RoomSettingProto.AdminListResponse admins(long roomId) {
        HallPageHandlers.Room room = hall.room(roomId);
        RoomHandlers.State state = rooms.state(room);
        List<RoomSettingProto.PlayerInfo> admins = new ArrayList<>();
        List<RoomSettingProto.PlayerInfo> supers = new ArrayList<>();
        state.admins.forEach((id, role) -> {
            RoomSettingProto.PlayerInfo p = new RoomSettingProto.PlayerInfo();
            p.playerId = id;
            UserState.Account player = rooms.player(id);
            p.nickName = player == null ? String.valueOf(id) : player.name;
            (role == ROLE_SUPER_ADMIN ? supers : admins).add(p);
        });
        RoomSettingProto.AdminListResponse res = new RoomSettingProto.AdminListResponse();
        res.adminPlayers = admins.toArray(new RoomSettingProto.PlayerInfo[0]);
        res.superAdminPlayers = supers.toArray(new RoomSettingProto.PlayerInfo[0]);
        res.maxAdminPlayersNum = settings(roomId).maxAdmins;
        res.maxSuperAdminPlayersNum = settings(roomId).maxSuperAdmins;
        return res;
    }

    static RoomSettingHandlers install(StandInServer server, HallPageHandlers hall, RoomHandlers rooms) {
        final RoomSettingHandlers h = new RoomSettingHandlers(server, hall, rooms);

        server.handle("room.GetSetting", RoomSettingProto.RoomReq::new, req -> h.info(req.roomId));
        server.handle("room.GetAdminList", RoomSettingProto.RoomReq::new, req -> h.admins(req.roomId));

        // The owner sets anyone's role; a super admin can only take plain admins' role away.
        server.handle("room.SetAdmin", RoomSettingProto.SetAdminReq::new, req -> {
            h.require(req.roomId, ROLE_SUPER_ADMIN);
            HallPageHandlers.Room room = hall.room(req.roomId);
            RoomHandlers.State state = rooms.state(room);
            int target = rooms.role(room, state, req.playerId);
            boolean owner = room.ownerId == server.users().requireCurrent().id;
            if (req.playerId == room.ownerId || (!owner && (target != ROLE_ADMIN || req.adminType != ROLE_NONE))) {
                throw new Refusal(NO_RIGHT, "没有权限");
            }
            if (req.adminType == ROLE_ADMIN || req.adminType == ROLE_SUPER_ADMIN) {
                state.admins.put(req.playerId, req.adminType);
            } else {
                state.admins.remove(req.playerId);
            }
            return h.admins(req.roomId);
        });

        server.handle("room.SetReception", RoomSettingProto.SettingReq::new, req -> {
            h.require(req.roomId, ROLE_ADMIN);
            RoomHandlers.State state = rooms.state(hall.room(req.roomId));
            state.welcome = text(req.text);
            RoomSettingProto.ReceptionResponse res = new RoomSettingProto.ReceptionResponse();
            res.receptionStatus = h.settings(req.roomId).receptionStatus;
            res.newValue = state.welcome;
            return res;
        });
        server.handle("room.SetNotice", RoomSettingProto.SettingReq::new, req -> {
            h.require(req.roomId, ROLE_ADMIN);
            Settings s = h.settings(req.roomId);
            s.notice = text(req.text);
            RoomSettingProto.NoticeResponse res = new RoomSettingProto.NoticeResponse();
            res.noticeStatus = s.noticeStatus;
            res.newNotice = s.notice;
            return res;
        });
        server.handle("room.SetPassword", RoomSettingProto.SettingReq::new, req -> {
            h.require(req.roomId, ROLE_ADMIN);
            rooms.state(hall.room(req.roomId)).password = req.text;
            return h.info(req.roomId);
        });
        server.handle("room.SetCharmStatus", RoomSettingProto.SettingReq::new, req -> {
            h.require(req.roomId, ROLE_ADMIN);
            h.settings(req.roomId).charmStatus = req.value;
            return h.info(req.roomId);
        });
        server.handle("room.SetRankMode", RoomSettingProto.SettingReq::new, req -> {
            h.require(req.roomId, ROLE_ADMIN);
            rooms.state(hall.room(req.roomId)).rankMode = req.value;
            return h.info(req.roomId);
        });
        server.handle("room.SetPublicScreen", RoomSettingProto.SettingReq::new, req -> {
            h.require(req.roomId, ROLE_ADMIN);
            h.settings(req.roomId).publicScreen = req.value == 1;
            return h.info(req.roomId);
        });
        server.handle("room.SetHomeDisplay", RoomSettingProto.SettingReq::new, req -> {
            h.require(req.roomId, ROLE_ADMIN);
            h.settings(req.roomId).homeDisplay = req.value == 1;
            return h.info(req.roomId);
        });
        server.handle("room.GetPkInfo", RoomSettingProto.SettingReq::new, req -> h.pk(req.roomId));
        server.handle("room.SetPk", RoomSettingProto.SettingReq::new, req -> {
            h.require(req.roomId, ROLE_ADMIN);
            h.settings(req.roomId).pkClosed = req.value == 0;
            return h.pk(req.roomId);
        });
        server.handle("room.UploadCover", RoomSettingProto.CoverReq::new, req -> {
            h.require(req.roomId, ROLE_ADMIN);
            if (req.data.length == 0) {
                throw new Refusal(Refusal.BAD_REQUEST, "图片为空");
            }
            String name = "room/" + req.roomId + "-" + (++h.covers) + ".jpg";
            h.settings(req.roomId).cover = name;
            RoomSettingProto.CoverRes res = new RoomSettingProto.CoverRes();
            res.roomImage = name;
            return res;
        });

        server.handle("room.GetIntimateImages", RoomSettingProto.RoomReq::new, req -> {
            h.requireOwner(req.roomId);
            Settings s = h.settings(req.roomId);
            RoomSettingProto.IntimateImageList res = new RoomSettingProto.IntimateImageList();
            List<RoomSettingProto.IntimateImage> out = new ArrayList<>();
            for (Image i : s.intimateImages) {
                RoomSettingProto.IntimateImage image = new RoomSettingProto.IntimateImage();
                image.imageId = i.imageId;
                image.imageName = i.imageName;
                image.friendId = i.friendId;
                image.friendName = i.friendName;
                image.expireAt = i.expireAt;
                out.add(image);
            }
            res.images = out.toArray(new RoomSettingProto.IntimateImage[0]);
            res.usingImageId = rooms.state(hall.room(req.roomId)).intimateImageId;
            return res;
        });
        // A background is the owner's with one friend; imageId 0 takes the room's background off.
        server.handle("room.SetIntimateBg", RoomSettingProto.IntimateBgReq::new, req -> {
            h.requireOwner(req.roomId);
            Settings s = h.settings(req.roomId);
            boolean found = req.imageId == 0;
            for (Image i : s.intimateImages) {
                found |= i.imageId == req.imageId && i.friendId == req.friendId;
            }
            if (!found) {
                throw new Refusal(Refusal.BAD_REQUEST, "背景不存在");
            }
            rooms.state(hall.room(req.roomId)).intimateImageId = req.imageId;
            RoomSettingProto.IntimateBgRes res = new RoomSettingProto.IntimateBgRes();
            res.imageId = req.imageId;
            res.message = req.imageId == 0 ? "已取消房间背景" : "房间背景设置成功";
            return res;
        });

        server.handle("room.HourRank", RoomSettingProto.RoomReq::new, req -> h.hourRank(req.roomId));
        server.handle("room.RankList", RoomSettingProto.RankListReq::new, h::rankList);
        return h;
    }

    /**
     * A gift's value sent in the room: its hour score, the sender's wealth and the receiver's
     * charm in every period.
     */
    void gift(long roomId, long from, long to, long value) {
        hourScores.merge(roomId, value, Long::sum);
        List<Ranked> list = ranks.computeIfAbsent(roomId, id -> new ArrayList<>());
        for (int i = 0; i < 3; i++) {
            ranked(list, from).wealth[i] += value;
            ranked(list, to).charm[i] += value;
        }
    }

    private static Ranked ranked(List<Ranked> list, long id) {
        for (Ranked r : list) {
            if (r.id == id) {
                return r;
            }
        }
        Ranked r = new Ranked();
        r.id = id;
        list.add(r);
        return r;
    }

    private RoomSettingProto.PkInfo pk(long roomId) {
        Settings s = settings(roomId);
        RoomSettingProto.PkInfo res = new RoomSettingProto.PkInfo();
        res.state = hall.room(roomId).pk ? s.pkState : 4;
        res.isClosed = s.pkClosed;
        return res;
    }

    /**
     * The rooms by this hour's score, best first; each below the first with its gap to the one
     * above. The asking room's own place is 0 when it has no score.
     */
    private RoomSettingProto.HourRankRes hourRank(long roomId) {
        List<Map.Entry<Long, Long>> sorted = new ArrayList<>(hourScores.entrySet());
        sorted.removeIf(e -> e.getValue() <= 0);
        sorted.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
        RoomSettingProto.HourRankRes res = new RoomSettingProto.HourRankRes();
        List<RoomSettingProto.RoomRankingHour> list = new ArrayList<>();
        res.myRank = new RoomSettingProto.RankInfo();
        res.myRank.gapVal = sorted.isEmpty() ? 1 : sorted.get(sorted.size() - 1).getValue() + 1 - hourScores.getOrDefault(roomId, 0L);
        for (int i = 0; i < sorted.size(); i++) {
            RoomSettingProto.RoomRankingHour item = new RoomSettingProto.RoomRankingHour();
            long id = sorted.get(i).getKey();
            item.roomInfo = roomInfo(id);
            item.player = owner(id);
            item.rank = new RoomSettingProto.RankInfo();
            item.rank.ranking = i + 1;
            item.rank.value = sorted.get(i).getValue();
            item.rank.gapVal = i == 0 ? 0 : sorted.get(i - 1).getValue() - item.rank.value;
            list.add(item);
            if (id == roomId) {
                res.myRank = item.rank;
            }
        }
        res.list = list.toArray(new RoomSettingProto.RoomRankingHour[0]);
        res.myRoomInfo = roomInfo(roomId);
        res.myPlayer = owner(roomId);
        return res;
    }

    private RoomSettingProto.RoomInfo roomInfo(long roomId) {
        HallPageHandlers.Room room = hall.room(roomId);
        RoomSettingProto.RoomInfo info = new RoomSettingProto.RoomInfo();
        info.roomId = room.id;
        info.name = room.name;
        info.roomImage = settings(roomId).cover.isEmpty() ? room.roomImage : settings(roomId).cover;
        return info;
    }

    private RoomSettingProto.RoomPlayer owner(long roomId) {
        RoomSettingProto.RoomPlayer player = new RoomSettingProto.RoomPlayer();
        player.id = hall.room(roomId).ownerId;
        UserState.Account p = rooms.player(player.id);
        player.icon = p == null ? "" : p.icon;
        return player;
    }

    /**
     * The room's wealth (1) or charm (2) rank over the day, week or all time (period 1 to 3), and
     * the asking player's own place.
     */
    private RoomSettingProto.RankListRes rankList(RoomSettingProto.RankListReq req) {
        if (req.rankType < 1 || req.rankType > 2 || req.period < 1 || req.period > 3) {
            throw new Refusal(Refusal.BAD_REQUEST, "参数错误");
        }
        long me = server.users().requireCurrent().id;
        List<Ranked> list = new ArrayList<>(ranks.getOrDefault(req.roomId, new ArrayList<>()));
        Comparator<Ranked> byValue = Comparator.comparingLong(r -> value(r, req));
        list.removeIf(r -> value(r, req) <= 0);
        list.sort(byValue.reversed());
        RoomSettingProto.RankListRes res = new RoomSettingProto.RankListRes();
        res.rankType = req.rankType;
        res.period = req.period;
        List<RoomSettingProto.RankUser> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RoomSettingProto.RankUser user = user(list.get(i), req, i + 1);
            out.add(user);
            if (user.id == me) {
                res.self = user;
            }
        }
        if (res.self == null) {
            Ranked none = new Ranked();
            none.id = me;
            res.self = user(none, req, 0);
        }
        res.list = out.toArray(new RoomSettingProto.RankUser[0]);
        return res;
    }

    private static long value(Ranked r, RoomSettingProto.RankListReq req) {
        return (req.rankType == 1 ? r.wealth : r.charm)[req.period - 1];
    }

    private RoomSettingProto.RankUser user(Ranked r, RoomSettingProto.RankListReq req, int ranking) {
        RoomSettingProto.RankUser user = new RoomSettingProto.RankUser();
        UserState.Account p = rooms.player(r.id);
        user.id = r.id;
        user.name = p == null ? String.valueOf(r.id) : p.name;
        user.icon = p == null ? "" : p.icon;
        user.sex = r.sex;
        user.level = r.level;
        user.value = value(r, req);
        user.ranking = ranking;
        return user;
    }
}
