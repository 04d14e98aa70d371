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

    private final RoomSettingCtrl settingCtrl;
    private final RoomRankCtrl rankCtrl;

    RoomBasicMgr(RoomSession session) {
        this.session = session;
        this.settingCtrl = new RoomSettingCtrl(session);
        this.rankCtrl = new RoomRankCtrl(session);
    }

    public RoomSettingCtrl getRoomSettingCtrl() {
        return settingCtrl;
    }

    public RoomRankCtrl getRankCtrl() {
        return rankCtrl;
    }

    public void queryRoomAdminInfo() {
        settingCtrl.queryRoomAdminInfo();
    }

    public void setRoomPassword(String password) {
        settingCtrl.setRoomPassword(password);
    }

    public void setCharmStatus(int status) {
        settingCtrl.setCharmStatus(status);
    }

    public void setRankMode(int mode) {
        settingCtrl.setRankMode(mode);
    }

    public void setPublicScreen(boolean open) {
        settingCtrl.setPublicScreen(open);
    }

    public void setHomeDisplay(boolean show) {
        settingCtrl.setHomeDisplay(show);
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
}
