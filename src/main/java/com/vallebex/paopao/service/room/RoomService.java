package com.vallebex.paopao.service.room;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.ui.ToastUtil;
import com.prinovik.api.function.roomentry.EnterRoomRequest;
import com.vallebex.paopao.service.room.chat.RoomEventProto;

import proto.nano.RoomProto;

/**
 * The room service: enters rooms through the server and remembers the room entered.
 */
public class RoomService extends BaseService implements RoomService2, IRoomService {
    private static final String TAG = "RoomService";

    private long roomId;
    private final com.vallebex.paopao.service.room.session.RoomSession roomSession = new com.vallebex.paopao.service.room.session.RoomSession();

    @Override
    public com.vallebex.paopao.service.room.session.RoomSession getRoomSession() {
        return roomSession;
    }

    @Override
    public void enterRoom(final long roomId) {
        if (roomId == this.roomId && roomId != 0) {
            // 已经进了这个房间，不需要再进
            EventCenter.post(new RoomEventProto.RoomEnterEvent(1));
            return;
        }
        RoomProto.EnterRoomReq req = new RoomProto.EnterRoomReq();
        req.roomId = roomId;
        new EnterRoomRequest(req) {
            @Override
            public void onResponse(RoomProto.EnterRoomRes response, boolean fromCache) {
                RoomService.this.roomId = response.roomId;
                roomSession.getRoomBaseInfo().roomId = response.roomId;
                Logger.info(TAG, "entered room %d", response.roomId);
                EventCenter.post(new RoomEventProto.RoomEnterEvent(0, response.heat));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                Logger.info(TAG, "enter room %d failed: %s", roomId, error.getMessage());
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }
}
