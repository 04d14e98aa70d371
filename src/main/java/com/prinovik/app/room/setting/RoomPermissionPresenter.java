package com.prinovik.app.room.setting;

import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.vallebex.paopao.service.room.session.MasterInfo;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;

/**
 * Permission checks against the current room session, read fresh on every call.
 */
public final class RoomPermissionPresenter extends BasePresenter<Object> {

    public final boolean isOwner() {
        IRoomService service = ServiceContainer.get(IRoomService.class);
        RoomSession session = service.getRoomSession();
        MasterInfo masterInfo = session.getMasterInfo();
        // Service, session and master info must all be non-null here, or this throws. Role 40
        // is a super admin's too, so the owner is told by the master info.
        return masterInfo.isOwner();
    }

    public final boolean isAdmin() {
        IRoomService service = ServiceContainer.get(IRoomService.class);
        RoomSession session = service.getRoomSession();
        MasterInfo masterInfo = session.getMasterInfo();
        return masterInfo.isAdmin();
    }
}
