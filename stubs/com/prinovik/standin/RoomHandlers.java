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
import proto.nano.RoomProto;

/**
 * The room functions (room.*), over the hall's rooms (HallPageHandlers counts players in and out)
 * and the data file's "roomStates" section: per room its display id, pattern, password, welcome
 * line, mic-order mode, admins (player id to role) and chairs (the player seated, 0 empty, -1 a
 * locked chair). One state per room: who is in it, who sits where, who follows it.
 */
final class RoomHandlers {
    static final int ROOM_LOCKED = 3003;
    static final int NOT_IN_ROOM = 3004;
    static final int ROLE_OWNER = 40;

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
        Map<Long, Integer> admins = new HashMap<>();
        List<Long> chairs = new ArrayList<>();
        transient List<Chair> seats = new ArrayList<>();
        transient Set<Long> players = new LinkedHashSet<>();
        transient Set<Long> followers = new LinkedHashSet<>();
    }

    static final class Player {
        long id;
        String name = "";
        String icon = "";
    }

    private final HallPageHandlers hall;
    private final UserState users;
    private final Map<Long, State> states = new HashMap<>();
    private final Map<Long, Player> players = new HashMap<>();

    private RoomHandlers(StandInServer server, HallPageHandlers hall) {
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
        List<Player> list = server.gson().fromJson(data.get("hallPlayers"), new TypeToken<List<Player>>() { }.getType());
        if (list != null) {
            for (Player p : list) {
                players.put(p.id, p);
            }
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
            Player owner = rooms.player(room.ownerId);
            res.ownerName = owner == null ? "" : owner.name;
            List<GiftProtoMessages.AdminEntry> in = new ArrayList<>();
            for (Long id : state.players) {
                in.add(rooms.entry(room, state, id));
            }
            res.players = in.toArray(new GiftProtoMessages.AdminEntry[0]);
            res.rankMode = state.rankMode;
            return res;
        });

        server.handle("room.LeaveRoom", RoomProto.LeaveRoomReq::new, req -> {
            UserState.Account player = users.requireCurrent();
            rooms.leaveAll(player.id);
            RoomProto.LeaveRoomRes res = new RoomProto.LeaveRoomRes();
            res.roomId = req.roomId;
            return res;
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

    Player player(long id) {
        UserState.Account account = users.byId(id);
        if (account == null) {
            return players.get(id);
        }
        Player p = new Player();
        p.id = account.id;
        p.name = account.name;
        p.icon = account.icon;
        return p;
    }

    GiftProtoMessages.AdminEntry entry(HallPageHandlers.Room room, State state, long id) {
        GiftProtoMessages.AdminEntry entry = new GiftProtoMessages.AdminEntry();
        Player p = player(id);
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
