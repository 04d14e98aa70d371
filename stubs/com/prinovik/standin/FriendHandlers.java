// Stands in for the app's backend, which can't be had: the IM service's friendship functions (follows, fans, friends, blacklist, search, greetings).
package com.prinovik.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import proto.nano.FriendExt;

/**
 * The friendships, over the players' follows and blacklists (UserState), and the data file's
 * "friendship" section: who is online, the page size, the system greeting and how many own
 * greetings a player keeps. Two players who follow each other are friends
 * (type 2); a fan one does not follow back is type 1. Blocking a player ends one's follow of them
 * and keeps them out of one's follows until unblocked.
 */
final class FriendHandlers {
    static final int NO_SUCH_PLAYER = 3301;
    static final int BLOCKED = 3302;
    static final int TOO_MANY = 3303;

    static final class Data {
        Set<Long> online = new HashSet<>();
        int pageSize = 20;
        String greet = "";
        int greetSize = 3;
    }

    private final StandInServer server;
    private final Data data;
    private final Map<Long, List<String>> greets = new HashMap<>();

    private FriendHandlers(StandInServer server) {
        this.server = server;
        JsonObject json = server.data();
        Data d = server.gson().fromJson(json.get("friendship"), Data.class);
        data = d != null ? d : new Data();
    }

    private boolean follows(long from, long to) {
        UserState.Account a = server.users().byId(from);
        return a != null && a.follows.contains(to);
    }

    private List<Long> blockedBy(long id) {
        return server.users().byId(id).blacklist;
    }

    /**
     * The player as a Friend of me, or a refusal when there is no such player.
     */
    private FriendExt.Friend friend(long me, long id) {
        UserState.Account account = server.users().byId(id);
        if (account == null) {
            throw new Refusal(NO_SUCH_PLAYER, "用户不存在");
        }
        FriendExt.Friend f = new FriendExt.Friend();
        f.id = id;
        f.name = account.name;
        f.type = follows(me, id) && follows(id, me) ? 2 : follows(me, id) ? 1 : 0;
        f.online = data.online.contains(id);
        return f;
    }

    private FriendExt.FanInfo fan(long me, long id) {
        FriendExt.Friend f = friend(me, id);
        FriendExt.FanInfo info = new FriendExt.FanInfo();
        info.id = id;
        info.name = f.name;
        info.type = f.type == 2 ? 2 : 1;
        info.online = f.online;
        UserState.Account account = server.users().byId(id);
        info.icon = account.icon;
        info.charmLevel = account.charmLevel;
        info.wealthLevel = account.wealthLevel;
        return info;
    }

    private List<Long> page(List<Long> ids, long pageNo) {
        int from = (int) Math.max(0, (pageNo - 1) * data.pageSize);
        return ids.subList(Math.min(from, ids.size()), Math.min(from + data.pageSize, ids.size()));
    }

    private List<Long> ids(long me, boolean fans, boolean mutual) {
        List<Long> ids = new ArrayList<>();
        for (UserState.Account a : server.users().accounts()) {
            long other = a.id;
            if ((fans ? follows(other, me) : follows(me, other)) && (!mutual || follows(other, me) && follows(me, other))) {
                ids.add(other);
            }
        }
        return ids;
    }

    private FriendExt.Friend modify(long me, long id, int oper) {
        FriendExt.Friend before = friend(me, id);
        if (oper == 1) {
            if (blockedBy(id).contains(me)) {
                throw new Refusal(BLOCKED, "对方已将你拉黑");
            }
            blockedBy(me).remove(id);
            if (!follows(me, id)) {
                server.users().byId(me).follows.add(id);
            }
        } else if (oper == 2 || oper == 3) {
            server.users().byId(me).follows.remove(id);
            if (oper == 3) {
                blockedBy(me).remove(id);
                blockedBy(me).add(id);
            }
        } else if (oper == 4) {
            blockedBy(me).remove(id);
        } else {
            throw new Refusal(Refusal.BAD_REQUEST, "未知操作");
        }
        FriendExt.Friend after = friend(me, id);
        after.name = before.name;
        after.operType = oper;
        return after;
    }

    static void install(StandInServer server) {
        final FriendHandlers f = new FriendHandlers(server);

        server.handle("friend.FansList", FriendExt.FansListReq::new, req -> {
            long me = server.users().requireCurrent().id;
            List<Long> all = f.ids(me, true, false);
            FriendExt.FansListRes rsp = new FriendExt.FansListRes();
            List<FriendExt.FanInfo> list = new ArrayList<>();
            for (long id : f.page(all, req.pageNo)) {
                list.add(f.fan(me, id));
            }
            rsp.list = list.toArray(new FriendExt.FanInfo[0]);
            rsp.pageNo = req.pageNo;
            rsp.hasMore = req.pageNo * f.data.pageSize < all.size();
            return rsp;
        });

        server.handle("friend.ModifyFriendShip", FriendExt.ModifyFriendShipReq::new, req -> {
            FriendExt.ModifyFriendShipRes rsp = new FriendExt.ModifyFriendShipRes();
            rsp.friend = f.modify(server.users().requireCurrent().id, req.id, req.oper);
            return rsp;
        });

        server.handle("friend.OperateFriends", FriendExt.OperateFriendsReq::new, req -> {
            long me = server.users().requireCurrent().id;
            List<FriendExt.Friend> done = new ArrayList<>();
            for (long id : req.playerId) {
                done.add(f.modify(me, id, req.oper));
            }
            FriendExt.OperateFriendsRes rsp = new FriendExt.OperateFriendsRes();
            rsp.friend = done.toArray(new FriendExt.Friend[0]);
            return rsp;
        });

        server.handle("friend.FriendIds", FriendExt.FriendIdsReq::new, req -> {
            List<Long> ids = f.ids(server.users().requireCurrent().id, false, true);
            FriendExt.FriendIdsRes rsp = new FriendExt.FriendIdsRes();
            rsp.friendIds = new long[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                rsp.friendIds[i] = ids.get(i);
            }
            return rsp;
        });

        server.handle("friend.QuerySocialList", FriendExt.SocialListReq::new, req -> {
            long me = server.users().requireCurrent().id;
            List<Long> ids = req.type == -1 ? new ArrayList<>(f.blockedBy(me))
                    : f.ids(me, false, req.type == 2);
            List<FriendExt.Friend> list = new ArrayList<>();
            for (long id : f.page(ids, req.pageNo)) {
                list.add(f.friend(me, id));
            }
            FriendExt.SocialListRes rsp = new FriendExt.SocialListRes();
            rsp.list = list.toArray(new FriendExt.Friend[0]);
            return rsp;
        });

        server.handle("friend.SearchFriend", FriendExt.SearchFriendReq::new, req -> {
            long me = server.users().requireCurrent().id;
            String key = req.keyword.trim();
            if (key.isEmpty()) {
                throw new Refusal(Refusal.BAD_REQUEST, "请输入搜索内容");
            }
            List<FriendExt.Friend> found = new ArrayList<>();
            for (UserState.Account a : server.users().accounts()) {
                if (a.id != me && (a.name.contains(key) || String.valueOf(a.id).equals(key))) {
                    found.add(f.friend(me, a.id));
                }
            }
            FriendExt.SearchFriendRes rsp = new FriendExt.SearchFriendRes();
            rsp.list = found.toArray(new FriendExt.Friend[0]);
            rsp.searchType = req.searchType;
            return rsp;
        });

        server.handle("friend.FriendInfo", FriendExt.FriendInfoReq::new, req -> {
            f.friend(server.users().requireCurrent().id, req.id);
            return new FriendExt.FriendInfoRes();
        });

        server.handle("friend.PlayerStatus", FriendExt.PlayerStatusReq::new, req -> {
            f.friend(server.users().requireCurrent().id, req.playerId);
            return new FriendExt.PlayerStatusRes();
        });

        server.handle("friend.GreetText", FriendExt.GreetTextReq::new, req -> {
            long me = server.users().requireCurrent().id;
            List<String> mine = f.greets.computeIfAbsent(me, k -> new ArrayList<>());
            if (req.content.trim().isEmpty()) {
                throw new Refusal(Refusal.BAD_REQUEST, "请输入内容");
            }
            if (mine.size() >= f.data.greetSize) {
                throw new Refusal(TOO_MANY, "最多保存" + f.data.greetSize + "条");
            }
            mine.add(req.content.trim());
            return new FriendExt.GreetTextRes();
        });

        server.handle("friend.GreetContentList", FriendExt.GreetContentListReq::new, req -> {
            long me = server.users().requireCurrent().id;
            FriendExt.GreetContentListRes rsp = new FriendExt.GreetContentListRes();
            rsp.customSize = f.data.greetSize;
            rsp.list = f.greets.getOrDefault(me, new ArrayList<>()).toArray(new String[0]);
            rsp.systemContent = f.data.greet;
            return rsp;
        });

        server.handle("friend.GreetReply", FriendExt.GreetReplyReq::new, req -> {
            server.users().requireCurrent();
            if (req.content.trim().isEmpty()) {
                throw new Refusal(Refusal.BAD_REQUEST, "请输入内容");
            }
            FriendExt.GreetReplyRes rsp = new FriendExt.GreetReplyRes();
            rsp.id = req.id;
            return rsp;
        });

        server.handle("friend.GreetInfo", FriendExt.GreetInfoReq::new, req -> {
            server.users().requireCurrent();
            return new FriendExt.GreetInfoRes();
        });
    }
}
