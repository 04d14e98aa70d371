package com.prinovik.api.function.roomentry;

import com.dalvenix.core.data.request.DataRequest;

import proto.nano.RoomProto;

/**
 * Enters a room. Callers override onResponse/onError and call execute().
 */
public class EnterRoomRequest extends DataRequest<RoomProto.EnterRoomReq, RoomProto.EnterRoomRes> {
    public EnterRoomRequest(RoomProto.EnterRoomReq req) {
        super(req);
    }

    @Override
    public String getFuncName() {
        return "room.EnterRoom";
    }

    @Override
    public RoomProto.EnterRoomRes getRspProxy() {
        return new RoomProto.EnterRoomRes();
    }

    /**
     * The room this request enters.
     */
    public long getRoomId() {
        return mReq.roomId;
    }
}
