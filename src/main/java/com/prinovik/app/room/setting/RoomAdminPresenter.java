/*
 * Requests room admin info from the room service when created and again after each set-admin or
 * admin-change event, and hands every admin-list event's response to the attached view.
 */
package com.prinovik.app.room.setting;

import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.IRoomService;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RoomAdminPresenter extends BasePresenter<RoomAdminView> {

    @Override
    public void onCreate() {
        super.onCreate();
        refreshRoomInfo();
    }

    private void refreshRoomInfo() {
        ServiceContainer.get(IRoomService.class)
            .getRoomBasicMgr().queryRoomAdminInfo();
    }

    /**
     * Only forwards id and register to the room setting controller; no result returns here, so the
     * view learns of changes only through the events below.
     */
    public final void setAdmin(long id, int register) {
        ServiceContainer.get(IRoomService.class)
            .getRoomBasicMgr()
            .getRoomSettingCtrl()
            .setAdmin(id, register);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSetAdminEvent(RoomEventProto.SetAdminEvent event) {
        refreshRoomInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void adminListBackEvent(RoomEventProto.AdminListEvent event) {
        RoomAdminView view = getView();
        if (view != null) {
            // A null event still reaches the view, as a null response, so showAdminList must
            // accept null.
            view.showAdminList(event != null ? event.getResponse() : null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void adminChangeBackEvent(RoomEventProto.AdminChangeEvent event) {
        refreshRoomInfo();
    }
}
