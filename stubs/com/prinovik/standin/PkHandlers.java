// Stands in for the app's backend, which can't be had: the rooms' PK (a room's PK info, a room owner inviting another room, with the PK pushes).
package com.prinovik.standin;

import java.util.HashMap;
import java.util.Map;

import proto.nano.HallRankProto;

/**
 * The room PK functions over the hall's rooms: pk.GetChannelPkInfo answers a room's PK (the other
 * room, both scores, the seconds left) while it runs; pk.InviteRoomToPk lets a room's owner start
 * one with another room that plays none, pushing ShowPkViewEvent to both rooms and BroadcastRoomPk
 * to all.
 */
final class PkHandlers {
    static final int ROOM_IN_PK = 3010;
    /** Push: a PK started between two rooms (RoomService.CMD_PK_BROADCAST). */
    static final int CMD_PK_BROADCAST = 302007;
    /** Push: a room's PK changed (RoomService.CMD_PK_SHOW). */
    static final int CMD_PK_SHOW = 302008;

    static final class Pk {
        long toRoomId;
        long score;
        long toScore;
        long endAt;
    }

    private final Map<Long, Pk> pks = new HashMap<>();
    private final StandInServer server;

    private PkHandlers(StandInServer server) {
        this.server = server;
    }

    static PkHandlers install(StandInServer server, HallPageHandlers hall) {
        final PkHandlers pk = new PkHandlers(server);

        server.handle("pk.GetChannelPkInfo", HallRankProto.PkReq::new, req -> {
            HallPageHandlers.Room room = hall.room(req.roomId);
            Pk p = pk.running(room.id);
            HallRankProto.GetChannelPkInfoRes res = new HallRankProto.GetChannelPkInfoRes();
            if (p != null) {
                res.state = 1;
                res.toRoomId = p.toRoomId;
                res.toRoomName = hall.room(p.toRoomId).name;
                res.score = p.score;
                res.toScore = p.toScore;
                res.leftSeconds = (int) ((p.endAt - System.currentTimeMillis()) / 1000);
            }
            return res;
        });

        server.handle("pk.InviteRoomToPk", HallRankProto.PkReq::new, req -> {
            HallPageHandlers.Room room = hall.room(req.roomId);
            HallPageHandlers.Room other = hall.room(req.toRoomId);
            if (room.ownerId != server.users().requireCurrent().id) {
                throw new Refusal(RoomHandlers.NOT_ADMIN, "只有房主可以发起PK");
            }
            if (room.id == other.id) {
                throw new Refusal(Refusal.BAD_REQUEST, "不能和自己的房间PK");
            }
            if (pk.running(room.id) != null || pk.running(other.id) != null) {
                throw new Refusal(ROOM_IN_PK, "房间正在PK中");
            }
            long endAt = System.currentTimeMillis() + Math.max(60, req.duration) * 1000L;
            pk.start(room.id, other.id, endAt);
            pk.start(other.id, room.id, endAt);
            pk.show(room.id, other.id);
            HallRankProto.BroadcastRoomPk broadcast = new HallRankProto.BroadcastRoomPk();
            broadcast.roomId = room.id;
            broadcast.roomName = room.name;
            broadcast.toRoomId = other.id;
            broadcast.toRoomName = other.name;
            server.push(CMD_PK_BROADCAST, broadcast);
            HallRankProto.InviteRoomToPkRes res = new HallRankProto.InviteRoomToPkRes();
            res.toRoomId = other.id;
            return res;
        });
        return pk;
    }

    /**
     * A gift's value sent in the room counts for the room's running PK.
     */
    void gift(long roomId, long value) {
        Pk p = running(roomId);
        if (p != null) {
            p.score += value;
            pks.get(p.toRoomId).toScore += value;
            show(roomId, p.toRoomId);
        }
    }

    private void show(long... roomIds) {
        for (long id : roomIds) {
            HallRankProto.ShowPkViewEvent show = new HallRankProto.ShowPkViewEvent();
            show.roomId = id;
            server.push(CMD_PK_SHOW, show);
        }
    }

    private void start(long roomId, long toRoomId, long endAt) {
        Pk p = new Pk();
        p.toRoomId = toRoomId;
        p.endAt = endAt;
        pks.put(roomId, p);
    }

    /**
     * The room's PK while it runs, or null.
     */
    private Pk running(long roomId) {
        Pk p = pks.get(roomId);
        return p != null && p.endAt > System.currentTimeMillis() ? p : null;
    }
}
