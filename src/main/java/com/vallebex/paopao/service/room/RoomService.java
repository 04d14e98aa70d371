package com.vallebex.paopao.service.room;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.prinovik.api.function.roomentry.EnterRoomRequest;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.vallebex.paopao.service.user.UserService;

import proto.nano.RoomProto;

/**
 * The room service, behind RoomService2, IRoomService and com.prinovik.app.room.api.RoomService:
 * enters rooms through the server and keeps the room entered in its session, opens the room
 * screen, and leaves.
 */
public class RoomService extends BaseService implements RoomService2, IRoomService,
        com.prinovik.app.room.service.RoomService,
        com.prinovik.app.room.api.RoomService {
    private static final String TAG = "RoomService";
    /** The room screen's route. */
    public static final String ROOM_ACTIVITY = "/room/RoomActivity";

    private final RoomSession session = new RoomSession();
    private final RoomBasicMgr basicMgr = new RoomBasicMgr(session);

    private long roomId;

    @Override
    public void enterHallRoom(long roomId, long playerId, String roomName, int from) {
        enterRoom(roomId);
    }

    @Override
    public RoomSession getRoomSession() {
        return session;
    }

    @Override
    public RoomBasicMgr getRoomBasicMgr() {
        return basicMgr;
    }

    @Override
    public void enterRoom(final long roomId) {
        if (roomId == this.roomId && roomId != 0) {
            // 已经进了这个房间，不需要再进
            EventCenter.post(new RoomEventProto.RoomEnterEvent(1));
            ARouter.getInstance().build(ROOM_ACTIVITY).navigation();
            return;
        }
        RoomProto.EnterRoomReq req = new RoomProto.EnterRoomReq();
        req.roomId = roomId;
        new EnterRoomRequest(req) {
            @Override
            public void onResponse(RoomProto.EnterRoomRes response, boolean fromCache) {
                RoomService.this.roomId = response.roomId;
                Logger.info(TAG, "entered room %d", response.roomId);
                session.onEnter(response, myId());
                EventCenter.post(new RoomEventProto.RoomEnterEvent(0, response.heat));
                ARouter.getInstance().build(ROOM_ACTIVITY).navigation();
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                Logger.info(TAG, "enter room %d failed: %s", roomId, error.getMessage());
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }

    /**
     * Leaves the room at once and tells the server.
     */
    @Override
    public void leaveRoom() {
        if (roomId == 0) {
            return;
        }
        RoomProto.LeaveRoomReq req = new RoomProto.LeaveRoomReq();
        req.roomId = roomId;
        new RoomRequest<RoomProto.LeaveRoomReq, RoomProto.LeaveRoomRes>("room.LeaveRoom", req, RoomProto.LeaveRoomRes::new) {
            @Override
            public void onError(DataException error, boolean fromCache) {
                Logger.info(TAG, "leave room failed: %s", error.getMessage());
            }
        }.execute();
        Logger.info(TAG, "left room %d", roomId);
        roomId = 0;
        session.reset();
        EventCenter.post(new RoomEventProto.RoomLeaveEvent());
    }

    private static long myId() {
        return ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getId();
    }
}
