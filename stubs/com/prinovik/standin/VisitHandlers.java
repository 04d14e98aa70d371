// Stands in for the app's backend, which can't be had: the user card's functions (a player's place in a room, the admins' operations on players and chairs, authentication icons).
package com.prinovik.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import proto.nano.GiftProtoMessages;
import proto.nano.RoomProto;
import proto.nano.VisitProto;

/**
 * A player's entry in a room (role, chair mic ban) and the operations of the user card's admin
 * grid: kick, ban chat, ban a player's chair mic, open or close a chair's mic, take a player off
 * a chair (a player may always take themself off). An operation on another player needs a role
 * above theirs (an admin at least); opening or closing a chair's mic needs an admin. The data
 * file's "authIcons" section gives players' authentication icons (player id to url).
 */
final class VisitHandlers {
    static final int NO_RIGHT = 3101;

    private final Set<Long> chairBanned = new HashSet<>();
    private final Map<Long, String> authIcons = new HashMap<>();

    private VisitHandlers() {
    }

    static void install(StandInServer server, HallPageHandlers hall, RoomHandlers rooms) {
        final VisitHandlers v = new VisitHandlers();
        final UserState users = server.users();
        JsonObject icons = server.data().getAsJsonObject("authIcons");
        if (icons != null) {
            for (Map.Entry<String, JsonElement> e : icons.entrySet()) {
                v.authIcons.put(Long.parseLong(e.getKey()), e.getValue().getAsString());
            }
        }

        server.handle("room.PlayerEntry", VisitProto.RoomOpReq::new, req -> {
            HallPageHandlers.Room room = hall.room(req.roomId);
            GiftProtoMessages.AdminEntry entry = rooms.entry(room, rooms.state(room), req.playerId);
            entry.chairBanSpeak = v.chairBanned.contains(req.playerId);
            return entry;
        });
        server.handle("room.KickOut", VisitProto.RoomOpReq::new, req -> {
            HallPageHandlers.Room room = hall.room(req.roomId);
            RoomHandlers.State state = rooms.state(room);
            v.requireAbove(rooms, room, state, users.requireCurrent().id, req.playerId);
            state.players.remove(req.playerId);
            v.clearChair(rooms, room, state, req.playerId);
            return rooms.entry(room, state, req.playerId);
        });
        server.handle("room.BanChat", VisitProto.RoomOpReq::new, req -> {
            HallPageHandlers.Room room = hall.room(req.roomId);
            RoomHandlers.State state = rooms.state(room);
            v.requireAbove(rooms, room, state, users.requireCurrent().id, req.playerId);
            state.chatBanned.add(req.playerId);
            return rooms.entry(room, state, req.playerId);
        });
        server.handle("room.ChairBanSpeak", VisitProto.RoomOpReq::new, req -> {
            HallPageHandlers.Room room = hall.room(req.roomId);
            RoomHandlers.State state = rooms.state(room);
            v.requireAbove(rooms, room, state, users.requireCurrent().id, req.playerId);
            if (req.flag) {
                v.chairBanned.add(req.playerId);
            } else {
                v.chairBanned.remove(req.playerId);
            }
            GiftProtoMessages.AdminEntry entry = rooms.entry(room, state, req.playerId);
            entry.chairBanSpeak = req.flag;
            return entry;
        });
        server.handle("room.ChairSpeak", VisitProto.RoomOpReq::new, req -> {
            HallPageHandlers.Room room = hall.room(req.roomId);
            RoomHandlers.State state = rooms.state(room);
            if (rooms.role(room, state, users.requireCurrent().id) < RoomHandlers.ROLE_ADMIN) {
                throw new Refusal(NO_RIGHT, "您不是管理员");
            }
            if (req.chairId < 0 || req.chairId >= state.seats.size()) {
                throw new Refusal(Refusal.BAD_REQUEST, "麦位不存在");
            }
            state.seats.get(req.chairId).statusSpeak = req.flag ? 0 : 1;
            v.pushChairs(rooms, room, state);
            VisitProto.ChairStatusEvent res = new VisitProto.ChairStatusEvent();
            res.chairId = req.chairId;
            res.status = state.seats.get(req.chairId).statusSpeak;
            return res;
        });
        server.handle("room.MoveDownChair", VisitProto.RoomOpReq::new, req -> {
            HallPageHandlers.Room room = hall.room(req.roomId);
            RoomHandlers.State state = rooms.state(room);
            long me = users.requireCurrent().id;
            if (req.playerId != me) {
                v.requireAbove(rooms, room, state, me, req.playerId);
            }
            v.clearChair(rooms, room, state, req.playerId);
            return rooms.entry(room, state, req.playerId);
        });
        server.handle("user.AuthIcon", VisitProto.RoomOpReq::new, req -> {
            VisitProto.AuthIconList res = new VisitProto.AuthIconList();
            String url = v.authIcons.get(req.playerId);
            if (url != null) {
                res.list.put(req.playerId, url);
            }
            return res;
        });
    }

    /**
     * Refuses unless the player is an admin whose role is above the target's.
     */
    private void requireAbove(RoomHandlers rooms, HallPageHandlers.Room room, RoomHandlers.State state, long me, long target) {
        int mine = rooms.role(room, state, me);
        if (mine < RoomHandlers.ROLE_ADMIN || mine <= rooms.role(room, state, target) || me == target) {
            throw new Refusal(NO_RIGHT, "没有权限");
        }
    }

    private void clearChair(RoomHandlers rooms, HallPageHandlers.Room room, RoomHandlers.State state, long playerId) {
        for (RoomHandlers.Chair chair : state.seats) {
            if (chair.player == playerId) {
                chair.player = 0;
            }
        }
        pushChairs(rooms, room, state);
    }

    private void pushChairs(RoomHandlers rooms, HallPageHandlers.Room room, RoomHandlers.State state) {
        RoomProto.ChairListMsg msg = new RoomProto.ChairListMsg();
        msg.roomId = room.id;
        msg.chairs = rooms.chairs(room, state);
        rooms.pushToRoom(state, RoomHandlers.CMD_CHAIRS, msg);
    }
}
