// Stands in for the app's backend, which can't be had: the hall's search, hot words, make-friend and rank functions.
package com.prinovik.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import proto.nano.GiftProtoMessages;
import proto.nano.HallMessages;
import proto.nano.HallRankProto;
import proto.nano.RankItem;

/**
 * The hall functions, from the data file's "hallHotWords", "hallGiftRanks", "hallRanks" and
 * "hallPkRanks" sections, the rooms that HallPageHandlers keeps (one room state) and the players
 * (UserState, which also says which room a player is in). A search matches
 * rooms and players whose name holds the keyword or whose id is the keyword. A rank list is the
 * values of its players sorted high to low: ranking is the place, gapVal the distance to the one
 * above, and "my" the asking player's own entry (ranking 0 when not on the list). Only the first
 * LIST_SIZE places are sent. A rank type's period without data is left out of the answer.
 */
final class HallHandlers {
    static final int NOT_IN_ROOM = 3101;
    static final int LIST_SIZE = 100;
    private static final String[] PERIODS = {"day", "week", "month", "total"};

    static final class Score {
        long id;
        long value;
        boolean pking;
        long topUser;
    }

    private final UserState users;
    private final HallPageHandlers hallPages;
    private final List<String> hotWords;
    private final Map<String, List<Score>> giftRanks;
    private final Map<String, Map<String, List<Score>>> ranks;
    private final Map<String, List<Score>> pkRanks;

    private HallHandlers(StandInServer server, HallPageHandlers hallPages) {
        JsonObject data = server.data();
        Gson gson = server.gson();
        users = server.users();
        this.hallPages = hallPages;
        hotWords = orEmpty(gson.<List<String>>fromJson(data.get("hallHotWords"), new TypeToken<List<String>>() { }.getType()));
        giftRanks = orEmpty(gson.<Map<String, List<Score>>>fromJson(data.get("hallGiftRanks"),
                new TypeToken<Map<String, List<Score>>>() { }.getType()));
        ranks = orEmpty(gson.<Map<String, Map<String, List<Score>>>>fromJson(data.get("hallRanks"),
                new TypeToken<Map<String, Map<String, List<Score>>>>() { }.getType()));
        pkRanks = orEmpty(gson.<Map<String, List<Score>>>fromJson(data.get("hallPkRanks"),
                new TypeToken<Map<String, List<Score>>>() { }.getType()));
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : new ArrayList<T>();
    }

    private static <K, V> Map<K, V> orEmpty(Map<K, V> map) {
        return map != null ? map : new HashMap<K, V>();
    }

    static void install(StandInServer server, HallPageHandlers hallPages, RoomHandlers rooms) {
        final HallHandlers hall = new HallHandlers(server, hallPages);

        server.handle("hall.HotWord", HallMessages.HotWordReq::new, req -> {
            HallMessages.HotWordRsp rsp = new HallMessages.HotWordRsp();
            rsp.hotSearchWord = hall.hotWords.toArray(new String[0]);
            return rsp;
        });

        server.handle("hall.Search", HallMessages.SearchReq::new, req -> {
            String key = req.keyWord.trim().toLowerCase(Locale.ROOT);
            if (key.isEmpty()) {
                throw new Refusal(Refusal.BAD_REQUEST, "请输入搜索内容");
            }
            List<HallMessages.SearchRoom> foundRooms = new ArrayList<>();
            for (HallPageHandlers.Room room : hall.hallPages.rooms()) {
                if (matches(key, room.id, room.name)) {
                    HallMessages.SearchRoom out = new HallMessages.SearchRoom();
                    out.roomId = room.id;
                    out.name = room.name;
                    out.ownerId = room.ownerId;
                    UserState.Account owner = hall.player(room.ownerId);
                    out.ownerName = owner != null ? owner.name : "";
                    out.icon = room.icon;
                    out.onlineNum = room.onlineNum;
                    foundRooms.add(out);
                }
            }
            List<HallMessages.SearchPlayer> foundPlayers = new ArrayList<>();
            for (UserState.Account p : hall.users.accounts()) {
                if (matches(key, p.id, p.name)) {
                    HallMessages.SearchPlayer out = new HallMessages.SearchPlayer();
                    out.id = p.id;
                    out.name = p.name;
                    out.icon = p.icon;
                    out.sex = p.sex;
                    out.roomId = p.roomId;
                    foundPlayers.add(out);
                }
            }
            HallMessages.SearchRsp rsp = new HallMessages.SearchRsp();
            rsp.listRoom = foundRooms.toArray(new HallMessages.SearchRoom[0]);
            rsp.listPlayer = foundPlayers.toArray(new HallMessages.SearchPlayer[0]);
            return rsp;
        });

        server.handle("hall.GiftRank", HallMessages.GiftRankReq::new, req -> {
            HallMessages.GiftRankRsp rsp = new HallMessages.GiftRankRsp();
            rsp.giftRank = hall.rankList(hall.giftRanks.get(String.valueOf(req.giftId)), req.playerId);
            return rsp;
        });

        server.handle("hall.Rank", HallMessages.RankReq::new, req -> {
            Map<String, List<Score>> periods = hall.ranks.get(String.valueOf(req.type));
            HallMessages.RankRsp rsp = new HallMessages.RankRsp();
            rsp.rankType = req.type;
            if (periods != null) {
                rsp.day = periods.containsKey(PERIODS[0]) ? hall.rankList(periods.get(PERIODS[0]), req.playerId) : null;
                rsp.week = periods.containsKey(PERIODS[1]) ? hall.rankList(periods.get(PERIODS[1]), req.playerId) : null;
                rsp.month = periods.containsKey(PERIODS[2]) ? hall.rankList(periods.get(PERIODS[2]), req.playerId) : null;
                rsp.total = periods.containsKey(PERIODS[3]) ? hall.rankList(periods.get(PERIODS[3]), req.playerId) : null;
            }
            return rsp;
        });

        server.handle("hall.MakeFriend", GiftProtoMessages.MakeFriendReq::new, req -> {
            long roomId = req.giftRoomId;
            if (roomId == 0) {
                roomId = rooms.roomIn(req.playerId);
            }
            if (roomId == 0) {
                throw new Refusal(NOT_IN_ROOM, "对方不在房间内");
            }
            GiftProtoMessages.MakeFriendRsp rsp = new GiftProtoMessages.MakeFriendRsp();
            rsp.roomId = roomId;
            return rsp;
        });

        server.handle("pk.GetPkRank", HallRankProto.PkRankReq::new, req -> {
            List<Score> scores = hall.pkRanks.get(String.valueOf(req.type));
            UserState.Account me = hall.users.current();
            HallRankProto.RankList list = hall.pkRankList(scores, me == null ? 0L : me.id);
            HallRankProto.RankListInfo rsp = new HallRankProto.RankListInfo();
            switch (req.type) {
                case 5:
                    rsp.pkScore = list;
                    break;
                case 6:
                    rsp.userCharmScore = list;
                    break;
                case 7:
                    rsp.userWealthScore = list;
                    break;
                default:
                    throw new Refusal(Refusal.BAD_REQUEST, "排行榜类型错误");
            }
            return rsp;
        });
    }

    private static boolean matches(String key, long id, String name) {
        return String.valueOf(id).equals(key) || (name != null && name.toLowerCase(Locale.ROOT).contains(key));
    }

    /**
     * The player of this id (name, icon, sex and room); null for an unknown id.
     */
    private UserState.Account player(long id) {
        return users.byId(id);
    }

    private static List<Score> sorted(List<Score> scores) {
        List<Score> list = new ArrayList<>(orEmpty(scores));
        Collections.sort(list, (a, b) -> Long.compare(b.value, a.value));
        return list;
    }

    private RankItem.RankUser rankUser(Score score, int ranking, long above) {
        RankItem.RankUser user = new RankItem.RankUser();
        UserState.Account p = player(score.id);
        user.id = score.id;
        if (p != null) {
            user.name = p.name;
            user.icon = p.icon;
            user.sex = p.sex;
            user.roomId = p.roomId;
        }
        user.value = score.value;
        user.ranking = ranking;
        user.gapVal = ranking > 1 ? above - score.value : 0;
        return user;
    }

    private HallMessages.RankList rankList(List<Score> scores, long playerId) {
        List<Score> list = sorted(scores);
        HallMessages.RankList out = new HallMessages.RankList();
        List<RankItem.RankUser> rank = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RankItem.RankUser user = rankUser(list.get(i), i + 1, i > 0 ? list.get(i - 1).value : 0);
            if (i < LIST_SIZE) {
                rank.add(user);
            }
            if (user.id == playerId) {
                out.my = user;
            }
        }
        if (out.my == null && playerId != 0) {
            Score none = new Score();
            none.id = playerId;
            out.my = rankUser(none, 0, 0);
        }
        out.rank = rank.toArray(new RankItem.RankUser[0]);
        return out;
    }

    private HallRankProto.RankList pkRankList(List<Score> scores, long playerId) {
        List<Score> list = sorted(scores);
        HallRankProto.RankList out = new HallRankProto.RankList();
        List<HallRankProto.RankUser> rank = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HallRankProto.RankUser user = pkUser(list.get(i), i + 1, i > 0 ? list.get(i - 1).value : 0);
            if (i < LIST_SIZE) {
                rank.add(user);
            }
            if (user.id == playerId) {
                out.my = user;
            }
        }
        if (out.my == null && playerId != 0) {
            Score none = new Score();
            none.id = playerId;
            out.my = pkUser(none, 0, 0);
        }
        out.rank = rank.toArray(new HallRankProto.RankUser[0]);
        return out;
    }

    private HallRankProto.RankUser pkUser(Score score, int ranking, long above) {
        RankItem.RankUser base = rankUser(score, ranking, above);
        HallRankProto.RankUser user = new HallRankProto.RankUser();
        user.id = base.id;
        user.name = base.name;
        user.icon = base.icon;
        user.sex = base.sex;
        user.roomId = base.roomId;
        user.value = base.value;
        user.ranking = base.ranking;
        user.gapVal = base.gapVal;
        user.isPking = score.pking;
        UserState.Account top = score.topUser != 0 ? player(score.topUser) : null;
        if (top != null) {
            user.userInfo = new HallRankProto.TopUserInfo();
            user.userInfo.icon = top.icon;
            user.userInfo.nickName = top.name;
        }
        return user;
    }
}
