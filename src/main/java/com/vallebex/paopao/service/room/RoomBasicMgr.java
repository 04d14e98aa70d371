package com.vallebex.paopao.service.room;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.ToastUtil;
import com.vallebex.paopao.service.room.session.RoomSession;

import proto.nano.RoomProto;

/**
 * The room's controls: each asks the server and posts the answer as an event.
 */
public class RoomBasicMgr {
    private static final String TAG = "RoomBasicMgr";

    private final RoomSession session;

    RoomBasicMgr(RoomSession session) {
        this.session = session;
    }

    /**
     * Follows the room, or unfollows it when followed; the answer (RoomProto.CollectRoomMsg) is
     * posted for the toolbar.
     */
    public void toggleFollow() {
        RoomProto.CollectRoomReq req = new RoomProto.CollectRoomReq();
        req.roomId = session.getRoomInfo().getRoomId();
        req.collect = !session.getRoomInfo().isCollected();
        new RoomRequest<RoomProto.CollectRoomReq, RoomProto.CollectRoomMsg>("room.CollectRoom", req, RoomProto.CollectRoomMsg::new) {
            @Override
            public void onResponse(RoomProto.CollectRoomMsg rsp, boolean fromCache) {
                EventCenter.post(rsp);
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                Logger.info(TAG, "follow room failed: %s", error.getMessage());
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }

    private final ChairCtrl chairCtrl = new ChairCtrl();

    public ChairCtrl getChairCtrl() {
        return chairCtrl;
    }

    /**
     * The chairs. (The room work's chair control asks the server; this one is what the game
     * service calls.)
     */
    public class ChairCtrl {
        /**
         * Seats the player on the chair of this index.
         */
        public void sitChair(long playerId, int index) {
            Logger.info(TAG, "sit %d on chair %d", playerId, index);
        }
    }
}
