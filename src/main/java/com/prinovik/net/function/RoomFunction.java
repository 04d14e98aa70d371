/*
 * Names the room player and room-info lookups as RoomRequest subclasses. Each constructor hands
 * the base its room.* function name, the request message and a constructor reference that makes a
 * new, empty answer message whenever it is called.
 */
package com.prinovik.net.function;

import com.vallebex.paopao.service.room.RoomRequest;

import proto.nano.RoomProto;

/**
 * The room's player requests (room.*): callers override onResponse/onError and call execute().
 */
public final class RoomFunction {
    /**
     * The private constructor keeps this holder from being instantiated, so only the nested
     * request classes are used.
     */
    private RoomFunction() {
    }

    public static class GetPlayerInfo extends RoomRequest<RoomProto.GetPlayerInfoReq, RoomProto.GetPlayerInfoRes> {
        public GetPlayerInfo(RoomProto.GetPlayerInfoReq req) {
            // The first argument names the server function; the other classes differ from this one
            // only in that name and their message types.
            super("room.GetPlayerInfo", req, RoomProto.GetPlayerInfoRes::new);
        }
    }

    public static class GetRoomPlayerList extends RoomRequest<RoomProto.GetRoomPlayerListReq, RoomProto.GetRoomPlayerListRes> {
        public GetRoomPlayerList(RoomProto.GetRoomPlayerListReq req) {
            super("room.GetRoomPlayerList", req, RoomProto.GetRoomPlayerListRes::new);
        }
    }

    public static class GetPlayerRoom extends RoomRequest<RoomProto.GetPlayerRoomReq, RoomProto.GetPlayerRoomRes> {
        public GetPlayerRoom(RoomProto.GetPlayerRoomReq req) {
            super("room.GetPlayerRoom", req, RoomProto.GetPlayerRoomRes::new);
        }
    }

    public static class GetRoomInfo extends RoomRequest<RoomProto.GetRoomInfoReq, RoomProto.GetRoomInfoRes> {
        public GetRoomInfo(RoomProto.GetRoomInfoReq req) {
            super("room.GetRoomInfo", req, RoomProto.GetRoomInfoRes::new);
        }
    }
}
