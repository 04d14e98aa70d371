// Stands in for the app's backend, which can't be had: the rooms' players (user list, a player's info, the room a player is in, the entering push).
package com.prinovik.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import proto.nano.RoomProto;

/**
 * The room functions of players (room.GetRoomPlayerList, room.GetPlayerInfo, room.GetPlayerRoom)
 * over the rooms' states of RoomHandlers, and the push of a player entering a room
 * (RoomProto.PlayerEnterBroadcast, with isNew on the player's first visit of the room).
 */
final class RoomUserHandlers {
    private final RoomHandlers rooms;
    private final HallPageHandlers hall;
    private final UserState users;
    /** Per room, the players who ever entered it. */
    private final Map<Long, Set<Long>> visited = new HashMap<>();
    /** Per room, the players whose visit now is their first. */
    private final Map<Long, Set<Long>> newcomers = new HashMap<>();

    private RoomUserHandlers(StandInServer server, HallPageHandlers hall, RoomHandlers rooms) {
        this.rooms = rooms;
        this.hall = hall;
        this.users = server.users();
    }

    static RoomHandlers install(StandInServer server, HallPageHandlers hall, RoomHandlers rooms) {
        final RoomUserHandlers players = new RoomUserHandlers(server, hall, rooms);
        rooms.roomUsers = players;

        server.handle("room.GetRoomPlayerList", RoomProto.GetRoomPlayerListReq::new, req -> {
            HallPageHandlers.Room room = hall.room(rooms.roomOf(players.users.requireCurrent().id));
            RoomHandlers.State state = rooms.state(room);
            List<Long> ids = new ArrayList<>(state.players);
            int size = Math.max(1, req.pageSize);
            int from = Math.max(0, req.pageNo) * size;
            List<RoomProto.RoomPlayer> page = new ArrayList<>();
            for (int i = from; i < ids.size() && i < from + size; i++) {
                page.add(players.player(room, state, ids.get(i)));
            }
            RoomProto.GetRoomPlayerListRes res = new RoomProto.GetRoomPlayerListRes();
            res.value = page.toArray(new RoomProto.RoomPlayer[0]);
            return res;
        });

        server.handle("room.GetPlayerInfo", RoomProto.GetPlayerInfoReq::new, req -> {
            if (rooms.player(req.playerId) == null) {
                throw new Refusal(Refusal.BAD_REQUEST, "用户不存在");
            }
            HallPageHandlers.Room room = hall.room(rooms.roomOf(players.users.requireCurrent().id));
            RoomProto.GetPlayerInfoRes res = new RoomProto.GetPlayerInfoRes();
            res.player = players.player(room, rooms.state(room), req.playerId);
            return res;
        });

        server.handle("room.GetPlayerRoom", RoomProto.GetPlayerRoomReq::new, req -> {
            RoomProto.GetPlayerRoomRes res = new RoomProto.GetPlayerRoomRes();
            res.roomId = rooms.roomOf(req.playerId);
            return res;
        });
        return rooms;
    }

    /**
     * The push of the player entering the room (after they were counted in).
     */
    RoomProto.PlayerEnterBroadcast entered(HallPageHandlers.Room room, RoomHandlers.State state, long playerId) {
        Set<Long> fresh = newcomers.computeIfAbsent(room.id, id -> new HashSet<>());
        if (visited.computeIfAbsent(room.id, id -> new HashSet<>()).add(playerId)) {
            fresh.add(playerId);
        } else {
            fresh.remove(playerId);
        }
        RoomProto.PlayerEnterBroadcast push = new RoomProto.PlayerEnterBroadcast();
        push.roomId = room.id;
        push.player = player(room, state, playerId);
        push.viewerNum = state.players.size();
        return push;
    }

    RoomProto.RoomPlayer player(HallPageHandlers.Room room, RoomHandlers.State state, long id) {
        UserState.Account p = rooms.player(id);
        UserState.Account account = users.byId(id);
        RoomProto.RoomPlayer player = new RoomProto.RoomPlayer();
        player.id = id;
        player.name = p == null ? String.valueOf(id) : p.name;
        player.icon = p == null ? "" : p.icon;
        player.adminType = rooms.role(room, state, id);
        if (account != null) {
            player.id2 = account.id2;
            player.wealthLevel = account.wealthLevel;
            player.charmLevel = account.charmLevel;
        }
        Set<Long> fresh = newcomers.get(room.id);
        player.isNew = fresh != null && fresh.contains(id);
        return player;
    }
}
