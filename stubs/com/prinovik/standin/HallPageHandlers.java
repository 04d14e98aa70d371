// Stands in for the app's backend, which can't be had: the hall pages and entering rooms.
package com.prinovik.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import proto.nano.HallPageProto;

/**
 * The hall pages (hall.GetHallPage) and the rooms' hall side (RoomHandlers enters them), from the data file's
 * "hallPages" section: its rooms, nearby users, rank lists, make-friend broadcasts and the
 * modules of each page. A module names what it shows: room ids, or the rooms sorted by heat /
 * online count, or the player's footprint (the rooms they entered, latest first); user ids, or
 * the users sorted by distance; the rank lists (entries sorted by value); the broadcasts. Entering
 * a room counts the player in it (its online count), out of the room they were in, and adds it to
 * their footprint.
 */
final class HallPageHandlers {
    static final int PAGE_NOT_FOUND = 3001;
    static final int ROOM_NOT_FOUND = 3002;

    static final class Room {
        long id;
        long ownerId;
        String name = "";
        String icon = "";
        String coverPic = "";
        String roomImage = "";
        int onlineNum;
        long heat;
        String label = "";
        long flags;
        Clan clan;
        boolean pk;
        String tagImg = "";
        int chairs;
        List<String> tags = new ArrayList<>();
        String mp3Name = "";
        String playGameName = "";
        int sex;
    }

    static final class Clan {
        long id;
        String name = "";
    }

    static final class NearbyUser {
        long id;
        long roomId;
        String name = "";
        String icon = "";
        String coverPic = "";
        int sex;
        int distance;
        String city = "";
        int fans;
        String recommendWord = "";
    }

    static final class Rank {
        int rankType;
        String rankName = "";
        String rankIcon = "";
        List<RankUser> entries = new ArrayList<>();
    }

    static final class RankUser {
        long id;
        String name = "";
        String icon = "";
        long value;
    }

    static final class Friend {
        long recordId;
        long playerId;
        long roomId;
        String name = "";
        String icon = "";
        String content = "";
        int type;
        long showSeconds;
    }

    static final class Mod {
        int id;
        int type;
        String title = "";
        boolean showTitle;
        boolean showMore;
        String moreIcon = "";
        int lineCount;
        JsonElement rooms;
        JsonElement users;
        boolean ranks;
        boolean friends;
        int limit;
    }

    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final List<NearbyUser> nearby;
    private final List<Rank> ranks;
    private final List<Friend> friends;
    private final Map<String, List<Mod>> pages;
    /** Player id -> room id -> when they entered it (ms). */
    private final Map<Long, LinkedHashMap<Long, Long>> footprints = new HashMap<>();
    /** Player id -> the room they are in. */
    private final Map<Long, Long> inRoom = new HashMap<>();
    /** When the broadcasts' show time started: the server's start. */
    private final long startTime = System.currentTimeMillis();

    private HallPageHandlers(JsonObject section, Gson gson) {
        List<Room> roomList = gson.fromJson(section.get("rooms"), new TypeToken<List<Room>>() { }.getType());
        for (Room room : roomList) {
            rooms.put(room.id, room);
        }
        nearby = gson.fromJson(section.get("nearby"), new TypeToken<List<NearbyUser>>() { }.getType());
        ranks = gson.fromJson(section.get("ranks"), new TypeToken<List<Rank>>() { }.getType());
        friends = gson.fromJson(section.get("friends"), new TypeToken<List<Friend>>() { }.getType());
        pages = gson.fromJson(section.get("pages"), new TypeToken<Map<String, List<Mod>>>() { }.getType());
    }

    static HallPageHandlers install(StandInServer server) {
        final HallPageHandlers hall = new HallPageHandlers(server.data().getAsJsonObject("hallPages"), server.gson());
        final UserState users = server.users();

        server.handle("hall.GetHallPage", HallPageProto.GetHallPageReq::new, req -> {
            List<Mod> mods = hall.pages.get(String.valueOf(req.pageId));
            if (mods == null) {
                throw new Refusal(PAGE_NOT_FOUND, "页面不存在");
            }
            UserState.Account player = users.current();
            HallPageProto.GetHallPageRes res = new HallPageProto.GetHallPageRes();
            res.pageId = req.pageId;
            List<HallPageProto.HallMod> out = new ArrayList<>();
            for (Mod mod : mods) {
                out.add(hall.module(mod, player == null ? 0L : player.id));
            }
            res.mods = out.toArray(new HallPageProto.HallMod[0]);
            return res;
        });

        return hall;
    }

    /**
     * The room of this id, or a refusal when there is none.
     */
    Room room(long roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            throw new Refusal(ROOM_NOT_FOUND, "房间不存在");
        }
        return room;
    }

    /**
     * Counts the player in the room (its online count), out of the room they were in, and adds it
     * to their footprint.
     */
    Room enter(long playerId, long roomId) {
        Room room = room(roomId);
        Long before = inRoom.put(playerId, room.id);
        if (before == null || before != room.id) {
            Room left = before == null ? null : rooms.get(before);
            if (left != null && left.onlineNum > 0) {
                left.onlineNum--;
            }
            room.onlineNum++;
        }
        LinkedHashMap<Long, Long> foot = footprints.computeIfAbsent(playerId, id -> new LinkedHashMap<>());
        foot.remove(room.id);
        foot.put(room.id, System.currentTimeMillis());
        return room;
    }

    /**
     * The rooms, one state for every part of the server that shows them.
     */
    Collection<Room> rooms() {
        return rooms.values();
    }

    /**
     * Counts the player out of the room they are in.
     */
    void leave(long playerId) {
        Long before = inRoom.remove(playerId);
        Room left = before == null ? null : rooms.get(before);
        if (left != null && left.onlineNum > 0) {
            left.onlineNum--;
        }
    }

    private HallPageProto.HallMod module(Mod mod, long playerId) {
        HallPageProto.HallMod out = new HallPageProto.HallMod();
        out.id = mod.id;
        out.type = mod.type;
        out.title = mod.title;
        out.showTitle = mod.showTitle;
        out.showMore = mod.showMore;
        out.moreIcon = mod.moreIcon;
        out.lineCount = mod.lineCount;
        if (mod.rooms != null) {
            List<HallPageProto.RoomCardInfo> cards = new ArrayList<>();
            for (Room room : pickRooms(mod, playerId)) {
                cards.add(card(room, playerId));
            }
            out.rooms = cards.toArray(new HallPageProto.RoomCardInfo[0]);
        }
        if (mod.users != null) {
            List<NearbyUser> picked = new ArrayList<>();
            if (mod.users.isJsonArray()) {
                for (JsonElement id : mod.users.getAsJsonArray()) {
                    for (NearbyUser user : nearby) {
                        if (user.id == id.getAsLong()) {
                            picked.add(user);
                        }
                    }
                }
            } else {
                picked.addAll(nearby);
                picked.sort(Comparator.comparingInt(u -> u.distance < 0 ? Integer.MAX_VALUE : u.distance));
            }
            List<HallPageProto.NearbyUserInfo> infos = new ArrayList<>();
            for (NearbyUser user : limit(picked, mod.limit)) {
                infos.add(user(user));
            }
            out.users = infos.toArray(new HallPageProto.NearbyUserInfo[0]);
        }
        if (mod.ranks) {
            List<HallPageProto.RankBean2> list = new ArrayList<>();
            for (Rank rank : ranks) {
                list.add(rank(rank, mod.limit));
            }
            out.ranks = list.toArray(new HallPageProto.RankBean2[0]);
        }
        if (mod.friends) {
            List<HallPageProto.BcFriend> list = new ArrayList<>();
            for (Friend friend : friends) {
                HallPageProto.BcFriend bc = new HallPageProto.BcFriend();
                bc.recordId = friend.recordId;
                bc.playerId = friend.playerId;
                bc.roomId = friend.roomId;
                bc.name = friend.name;
                bc.icon = friend.icon;
                bc.content = friend.content;
                bc.type = friend.type;
                bc.endTime = startTime + friend.showSeconds * 1000L;
                list.add(bc);
            }
            out.friends = list.toArray(new HallPageProto.BcFriend[0]);
        }
        return out;
    }

    private List<Room> pickRooms(Mod mod, long playerId) {
        List<Room> picked = new ArrayList<>();
        if (mod.rooms.isJsonArray()) {
            for (JsonElement id : mod.rooms.getAsJsonArray()) {
                Room room = rooms.get(id.getAsLong());
                if (room != null) {
                    picked.add(room);
                }
            }
            return limit(picked, mod.limit);
        }
        String by = mod.rooms.getAsString();
        if ("foot".equals(by)) {
            LinkedHashMap<Long, Long> foot = footprints.get(playerId);
            if (foot != null) {
                for (Long id : foot.keySet()) {
                    picked.add(0, rooms.get(id));
                }
            }
        } else {
            picked.addAll(rooms.values());
            if ("online".equals(by)) {
                picked.sort((a, b) -> Integer.compare(b.onlineNum, a.onlineNum));
            } else {
                picked.sort((a, b) -> Long.compare(b.heat, a.heat));
            }
        }
        return limit(picked, mod.limit);
    }

    private static <T> List<T> limit(List<T> list, int limit) {
        return limit > 0 && list.size() > limit ? new ArrayList<>(list.subList(0, limit)) : list;
    }

    private HallPageProto.RoomCardInfo card(Room room, long playerId) {
        HallPageProto.RoomCardInfo card = new HallPageProto.RoomCardInfo();
        card.id = room.id;
        card.ownerId = room.ownerId;
        card.name = room.name;
        card.icon = room.icon;
        card.coverPic = room.coverPic;
        card.roomImage = room.roomImage;
        card.onlineNum = room.onlineNum;
        card.heat = room.heat;
        card.label = room.label;
        card.flags = room.flags;
        if (room.clan != null) {
            card.clan = new HallPageProto.ClanInfo();
            card.clan.id = room.clan.id;
            card.clan.name = room.clan.name;
        }
        card.isPkRoom = room.pk;
        if (!room.tagImg.isEmpty()) {
            card.roomIndexTag = new HallPageProto.RoomIndexTag();
            card.roomIndexTag.imgUrl = room.tagImg;
        }
        card.chairs = room.chairs;
        card.roomOwnerInterestTag = room.tags.toArray(new String[0]);
        card.mp3Name = room.mp3Name;
        card.playGameName = room.playGameName;
        card.sex = room.sex;
        LinkedHashMap<Long, Long> foot = footprints.get(playerId);
        Long entered = foot == null ? null : foot.get(room.id);
        card.lastTime = entered == null ? 0L : entered;
        return card;
    }

    private static HallPageProto.NearbyUserInfo user(NearbyUser user) {
        HallPageProto.NearbyUserInfo info = new HallPageProto.NearbyUserInfo();
        info.id = user.id;
        info.roomId = user.roomId;
        info.name = user.name;
        info.icon = user.icon;
        info.coverPic = user.coverPic;
        info.sex = user.sex;
        info.distances = user.distance;
        info.municipality = user.city;
        info.fans = user.fans;
        info.recommendWord = user.recommendWord;
        return info;
    }

    private static HallPageProto.RankBean2 rank(Rank rank, int limit) {
        List<RankUser> sorted = new ArrayList<>(rank.entries);
        sorted.sort((a, b) -> Long.compare(b.value, a.value));
        HallPageProto.RankBean2 out = new HallPageProto.RankBean2();
        out.rankType = rank.rankType;
        out.rankName = rank.rankName;
        out.rankIcon = rank.rankIcon;
        List<HallPageProto.RankEntry> entries = new ArrayList<>();
        for (RankUser user : limit(sorted, limit)) {
            HallPageProto.RankEntry entry = new HallPageProto.RankEntry();
            entry.id = user.id;
            entry.name = user.name;
            entry.icon = user.icon;
            entries.add(entry);
        }
        out.rankList = entries.toArray(new HallPageProto.RankEntry[0]);
        return out;
    }
}
