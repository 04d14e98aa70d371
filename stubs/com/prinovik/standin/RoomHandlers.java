// Stands in for the app's backend, which can't be had: the rooms (entering, leaving, following, chairs, chat).
package com.prinovik.standin;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import proto.nano.GiftProtoMessages;
import proto.nano.RankItem;
import proto.nano.RoomProto;

/**
 * The room functions (room.*: entering, leaving, following, sitting and changing chair, chat and
 * its history, templates), over the hall's rooms (HallPageHandlers counts players in and out)
 * and the data file's "roomStates" section: per room its display id, pattern, password, welcome
 * line, mic-order mode, admins (player id to role) and chairs (the player seated, 0 empty, -1 a
 * locked chair), and the "roomPatterns" templates. One state per room: who is in it, who sits where, who follows it.
 */
final class RoomHandlers {
    static final int ROOM_LOCKED = 3003;
    static final int NOT_IN_ROOM = 3004;
    static final int CHAIR_LOCKED = 3005;
    static final int CHAIR_TAKEN = 3006;
    static final int NOT_ADMIN = 3007;
    static final int ROLE_OWNER = 40;
    static final int ROLE_ADMIN = 15;
    /** Push: the chairs of a room (RoomService.CMD_CHAIRS). */
    static final int CMD_CHAIRS = 302001;
    /** Push: a player entered the room (RoomService.CMD_ENTER). */
    static final int CMD_ENTER = 302002;
    /** Push: a chat line (RoomService.CMD_CHAT). */
    static final int CMD_CHAT = 302003;
    static final int HISTORY = 50;
    /** Push: a room's template (RoomService.CMD_PATTERN). */
    static final int CMD_PATTERN = 302004;
    /** A game room's template: its chairs, the first one too, are the game's seats. */
    static final int GAME_PATTERN = 81;

    static final class Chair {
        long player;
        int status;
        int statusSpeak;
    }

    static final class State {
        long id2;
        int pattern;
        String password = "";
        String welcome = "";
        int rankMode;
        /** The owner's chosen intimate background, 0 none (RoomSettingHandlers sets it). */
        long intimateImageId;
        Map<Long, Integer> admins = new HashMap<>();
        /** The players an admin banned from the room's chat. */
        Set<Long> chatBanned = new LinkedHashSet<>();
        List<Long> chairs = new ArrayList<>();
        transient List<Chair> seats = new ArrayList<>();
        transient Set<Long> players = new LinkedHashSet<>();
        transient Set<Long> followers = new LinkedHashSet<>();
        transient List<GiftProtoMessages.ChatBroadcast> chat = new ArrayList<>();
    }

    private final StandInServer server;
    private final HallPageHandlers hall;
    private final UserState users;
    private final Map<Long, State> states = new HashMap<>();
    private final List<RankItem.RoomPattern> patterns = new ArrayList<>();
    /** The rooms' players part: it makes the push of a player entering. */
    RoomUserHandlers roomUsers;
    /** The egg game: it makes the hourly egg notice of a player entering. */
    EggHandlers eggs;

    private RoomHandlers(StandInServer server, HallPageHandlers hall) {
        this.server = server;
        this.hall = hall;
        this.users = server.users();
        JsonObject data = server.data();
        Map<String, State> loaded = server.gson().fromJson(data.get("roomStates"), new TypeToken<Map<String, State>>() { }.getType());
        if (loaded != null) {
            for (Map.Entry<String, State> e : loaded.entrySet()) {
                State state = e.getValue();
                state.seats = new ArrayList<>();
                state.players = new LinkedHashSet<>();
                state.followers = new LinkedHashSet<>();
                state.chat = new ArrayList<>();
                for (Long seated : state.chairs) {
                    Chair chair = new Chair();
                    chair.player = Math.max(seated, 0L);
                    chair.status = seated < 0 ? 1 : 0;
                    state.seats.add(chair);
                    if (chair.player != 0) {
                        state.players.add(chair.player);
                    }
                }
                states.put(Long.parseLong(e.getKey()), state);
            }
        }
        List<RankItem.RoomPattern> templates = server.gson().fromJson(data.get("roomPatterns"),
                new TypeToken<List<RankItem.RoomPattern>>() { }.getType());
        if (templates != null) {
            patterns.addAll(templates);
        }
    }

    static RoomHandlers install(StandInServer server, HallPageHandlers hall) {
        final RoomHandlers rooms = new RoomHandlers(server, hall);
        final UserState users = server.users();

        server.handle("room.EnterRoom", RoomProto.EnterRoomReq::new, req -> {
            UserState.Account player = users.requireCurrent();
            HallPageHandlers.Room room = hall.room(req.roomId);
            State state = rooms.state(room);
            if (!state.password.isEmpty() && room.ownerId != player.id && !state.password.equals(req.password)) {
                throw new Refusal(ROOM_LOCKED, "房间已上锁，请输入密码");
            }
            rooms.leaveAll(player.id);
            hall.enter(player.id, room.id);
            state.players.add(player.id);
            rooms.pushToRoom(state, CMD_ENTER, rooms.roomUsers.entered(room, state, player.id));
            RoomProto.EnterRoomRes res = new RoomProto.EnterRoomRes();
            res.roomId = room.id;
            res.name = room.name;
            res.heat = room.heat;
            res.ownerId = room.ownerId;
            res.onlineNum = room.onlineNum;
            res.id2 = state.id2;
            res.roomPattern = state.pattern;
            res.locked = !state.password.isEmpty();
            res.collected = state.followers.contains(player.id);
            res.adminType = rooms.role(room, state, player.id);
            res.welcome = state.welcome;
            res.chairs = rooms.chairs(room, state);
            UserState.Account owner = rooms.player(room.ownerId);
            res.ownerName = owner == null ? "" : owner.name;
            List<GiftProtoMessages.AdminEntry> in = new ArrayList<>();
            for (Long id : state.players) {
                in.add(rooms.entry(room, state, id));
            }
            res.players = in.toArray(new GiftProtoMessages.AdminEntry[0]);
            res.rankMode = state.rankMode;
            res.intimateImageId = state.intimateImageId;
            return res;
        });

        server.handle("room.LeaveRoom", RoomProto.LeaveRoomReq::new, req -> {
            UserState.Account player = users.requireCurrent();
            rooms.leaveAll(player.id);
            RoomProto.LeaveRoomRes res = new RoomProto.LeaveRoomRes();
            res.roomId = req.roomId;
            return res;
        });

        server.handle("room.SitChair", RoomProto.SitChairReq::new, req ->
                rooms.sit(req.roomId, req.chairId, users.requireCurrent().id, req.playerId));

        server.handle("room.ChangeChair", RoomProto.ChangeChairReq::new, req -> {
            long me = users.requireCurrent().id;
            State state = rooms.state(hall.room(req.roomId));
            boolean seated = false;
            for (Chair chair : state.seats) {
                seated |= chair.player == me;
            }
            if (!seated) {
                throw new Refusal(Refusal.BAD_REQUEST, "你还不在麦上");
            }
            return rooms.sit(req.roomId, req.chairId, me, me);
        });

        server.handle("room.NewestChat", RoomProto.NewestChatReq::new, req -> {
            RoomProto.NewestChatRes res = new RoomProto.NewestChatRes();
            res.messages = rooms.state(hall.room(req.roomId)).chat.toArray(new GiftProtoMessages.ChatBroadcast[0]);
            // The history is the last step of entering; the hourly egg notice follows it.
            server.afterAnswer(() -> rooms.eggs.hourNotice(req.roomId));
            return res;
        });

        server.handle("room.SendChat", GiftProtoMessages.ChatReq::new, req -> {
            UserState.Account player = users.requireCurrent();
            long roomId = rooms.roomOf(player.id);
            if (req.content.trim().isEmpty()) {
                throw new Refusal(Refusal.BAD_REQUEST, "说点什么吧");
            }
            HallPageHandlers.Room room = hall.room(roomId);
            if (rooms.state(room).chatBanned.contains(player.id)) {
                throw new Refusal(Refusal.BAD_REQUEST, "你已被禁言");
            }
            GiftProtoMessages.ChatBroadcast line = rooms.say(room, player.id, req.content, req.options);
            GiftProtoMessages.ChatRes res = new GiftProtoMessages.ChatRes();
            res.atTime = line.atTime;
            return res;
        });

        server.handle("room.GetPatterns", RoomProto.PatternListReq::new, req -> {
            rooms.state(hall.room(req.roomId));
            RoomProto.PatternListRes res = new RoomProto.PatternListRes();
            res.patterns = rooms.patterns.toArray(new RankItem.RoomPattern[0]);
            return res;
        });

        server.handle("room.SwitchPattern", RoomProto.SwitchPatternReq::new, req -> {
            long me = users.requireCurrent().id;
            HallPageHandlers.Room room = hall.room(req.roomId);
            State state = rooms.state(room);
            if (rooms.role(room, state, me) < ROLE_ADMIN) {
                throw new Refusal(NOT_ADMIN, "只有房主和管理员可以切换模板");
            }
            boolean known = false;
            for (RankItem.RoomPattern pattern : rooms.patterns) {
                known |= pattern.roomPattern == req.roomPattern;
            }
            if (!known) {
                throw new Refusal(Refusal.BAD_REQUEST, "没有这个模板");
            }
            state.pattern = req.roomPattern;
            RoomProto.RoomPatternMsg msg = new RoomProto.RoomPatternMsg();
            msg.roomId = room.id;
            msg.roomPattern = req.roomPattern;
            rooms.pushToRoom(state, CMD_PATTERN, msg);
            return msg;
        });

        server.handle("room.CollectRoom", RoomProto.CollectRoomReq::new, req -> {
            UserState.Account player = users.requireCurrent();
            State state = rooms.state(hall.room(req.roomId));
            if (req.collect) {
                state.followers.add(player.id);
            } else {
                state.followers.remove(player.id);
            }
            RoomProto.CollectRoomMsg res = new RoomProto.CollectRoomMsg();
            res.roomId = req.roomId;
            res.playerId = player.id;
            res.status = req.collect ? 1 : 0;
            return res;
        });
        return rooms;
    }

    /**
     * Seats the player on the chair: an open, empty chair; the first chair (the host's, but a game
     * room's is a seat of its game) only for the owner and admins, who may also seat another
     * player. A seated player moves.
     */
    RoomProto.ChairListMsg sit(long roomId, int chairId, long me, long playerId) {
        HallPageHandlers.Room room = hall.room(roomId);
        State state = state(room);
        if (!state.players.contains(me)) {
            throw new Refusal(NOT_IN_ROOM, "你不在这个房间");
        }
        boolean admin = role(room, state, me) >= ROLE_ADMIN;
        if (playerId != me && !admin) {
            throw new Refusal(NOT_ADMIN, "您不是管理员");
        }
        if (chairId < 0 || chairId >= state.seats.size()) {
            throw new Refusal(Refusal.BAD_REQUEST, "麦位不存在");
        }
        Chair chair = state.seats.get(chairId);
        if (chair.status == 1) {
            throw new Refusal(CHAIR_LOCKED, "麦位已关闭");
        }
        if (chair.player != 0) {
            throw new Refusal(CHAIR_TAKEN, "麦位上已经有人了");
        }
        if (chairId == 0 && !admin && state.pattern != GAME_PATTERN) {
            throw new Refusal(NOT_ADMIN, "您不是管理员，不能上此麦");
        }
        for (Chair other : state.seats) {
            if (other.player == playerId) {
                other.player = 0;
            }
        }
        chair.player = playerId;
        state.players.add(playerId);
        RoomProto.ChairListMsg msg = new RoomProto.ChairListMsg();
        msg.roomId = room.id;
        msg.chairs = chairs(room, state);
        pushToRoom(state, CMD_CHAIRS, msg);
        return msg;
    }

    /**
     * The room the player is in, or a refusal.
     */
    long roomOf(long playerId) {
        for (Map.Entry<Long, State> e : states.entrySet()) {
            if (e.getValue().players.contains(playerId)) {
                return e.getKey();
            }
        }
        throw new Refusal(NOT_IN_ROOM, "你不在房间里");
    }

    /**
     * The room the player is in, or 0.
     */
    long roomIn(long playerId) {
        try {
            return roomOf(playerId);
        } catch (Refusal none) {
            return 0;
        }
    }

    /**
     * A player's chat line: kept in the room's history and pushed to its players.
     */
    GiftProtoMessages.ChatBroadcast say(HallPageHandlers.Room room, long playerId, String content, byte[] options) {
        State state = state(room);
        UserState.Account p = player(playerId);
        GiftProtoMessages.ChatBroadcast line = new GiftProtoMessages.ChatBroadcast();
        line.roomId = room.id;
        line.playerId = playerId;
        line.name = p == null ? String.valueOf(playerId) : p.name;
        line.headImg = p == null ? "" : p.icon;
        line.atTime = System.currentTimeMillis();
        line.chat = new GiftProtoMessages.ChatContent();
        line.chat.content = content;
        line.chat.options = options;
        state.chat.add(line);
        if (state.chat.size() > HISTORY) {
            state.chat.remove(0);
        }
        pushToRoom(state, CMD_CHAT, line);
        return line;
    }

    /**
     * Sends the push to the app when its player is in the room.
     */
    void pushToRoom(State state, int cmd, com.google.protobuf.nano.MessageNano msg) {
        UserState.Account current = users.current();
        if (current != null && state.players.contains(current.id)) {
            server.push(cmd, msg);
        }
    }

    /**
     * The room's state; a room the data file doesn't list gets open, empty chairs.
     */
    State state(HallPageHandlers.Room room) {
        State state = states.get(room.id);
        if (state == null) {
            state = new State();
            for (int i = 0; i < room.chairs; i++) {
                state.seats.add(new Chair());
            }
            states.put(room.id, state);
        }
        return state;
    }

    /**
     * Takes the player out of every room: its player list, its chairs, the hall's online count.
     */
    void leaveAll(long playerId) {
        for (State state : states.values()) {
            if (state.players.remove(playerId)) {
                for (Chair chair : state.seats) {
                    if (chair.player == playerId) {
                        chair.player = 0;
                    }
                }
            }
        }
        hall.leave(playerId);
    }

    int role(HallPageHandlers.Room room, State state, long playerId) {
        if (room.ownerId == playerId) {
            return ROLE_OWNER;
        }
        Integer role = state.admins.get(playerId);
        return role == null ? 0 : role;
    }

    UserState.Account player(long id) {
        return users.byId(id);
    }

    GiftProtoMessages.AdminEntry entry(HallPageHandlers.Room room, State state, long id) {
        GiftProtoMessages.AdminEntry entry = new GiftProtoMessages.AdminEntry();
        UserState.Account p = player(id);
        entry.id = id;
        entry.roomId = room.id;
        entry.name = p == null ? String.valueOf(id) : p.name;
        entry.icon = p == null ? "" : p.icon;
        entry.adminType = role(room, state, id);
        return entry;
    }

    RoomProto.ChairInfo[] chairs(HallPageHandlers.Room room, State state) {
        RoomProto.ChairInfo[] out = new RoomProto.ChairInfo[state.seats.size()];
        for (int i = 0; i < out.length; i++) {
            Chair chair = state.seats.get(i);
            out[i] = new RoomProto.ChairInfo();
            out[i].id = i;
            out[i].status = chair.status;
            out[i].statusSpeak = chair.statusSpeak;
            if (chair.player != 0) {
                out[i].player = entry(room, state, chair.player);
            }
        }
        return out;
    }
}
