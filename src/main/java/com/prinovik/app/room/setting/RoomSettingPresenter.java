/*
 * Feeds the room settings screen: on create it requests the room pattern config and admin info,
 * then relays bus events to the view on the main thread. Room-name, reception and notice save
 * events all collapse into one onSettingChanged call, while pattern, admin, chair-count and cover
 * events pass their data along. Rank-mode events also update the shared session RoomInfo, whether
 * or not a view is attached.
 */
package com.prinovik.app.room.setting;

import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.session.RoomInfo;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.vallebex.paopao.service.user.event.UserEvent;
import com.prinovik.app.room.common.BaseRoomPresenter;
import com.dalvenix.core.service.ServiceContainer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RoomSettingPresenter extends BaseRoomPresenter<RoomReceptionView> {

    @Override
    public void onCreate() {
        super.onCreate();
        // Both calls only start requests; nothing here waits for them, and data reaches the view
        // only through the handlers below.
        loadRoomPatterns();
        refreshRoomInfo();
    }

    public final void refreshRoomInfo() {
        ServiceContainer.get(IRoomService.class)
            .getRoomBasicMgr().queryRoomAdminInfo();
    }

    public final void loadRoomPatterns() {
        ServiceContainer.get(IRoomService.class)
            .getRoomBasicMgr()
            .getRoomSettingCtrl()
            .queryRoomPatternConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRoomPatternConfigRes(RoomEventProto.RoomPatternConfigEvent event) {
        RoomReceptionView view = getView();
        if (view != null) {
            view.showPatternConfig(event);
        }
    }

    /**
     * Only the fact of success is passed on; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSetRoomNameSuccess(RoomEventProto.SetRoomNameSuccessEvent event) {
        RoomReceptionView view = getView();
        if (view != null) {
            view.onSettingChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSetReceptionSuccessEvent(RoomEventProto.SetReceptionSuccessEvent event) {
        RoomReceptionView view = getView();
        if (view != null) {
            view.onSettingChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSetNoticeSuccessEvent(RoomEventProto.SetNoticeSuccessEvent event) {
        RoomReceptionView view = getView();
        if (view != null) {
            view.onSettingChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGetRoomAdminInfoEvent(RoomEventProto.AdminListEvent event) {
        RoomReceptionView view = getView();
        if (view != null) {
            // The event is not null-checked here, unlike in RoomAdminPresenter.
            view.showRoomAdmins(event.getResponse());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRoomRankModeEvent(RoomEventProto.RoomRankModeEvent event) {
        // Service, session and room info must all be non-null, or this throws before the view is
        // reached.
        IRoomService service = ServiceContainer.get(IRoomService.class);
        RoomSession session = service.getRoomSession();
        RoomInfo roomInfo = session.getRoomInfo();
        // The session is updated first so the new rank mode is kept even when no view is attached.
        roomInfo.setRankMode(event.getRankMode());
        RoomReceptionView view = getView();
        if (view != null) {
            view.showRankMode(event.getRankMode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRoomChairCountEvent(RoomEventProto.RoomChairCountEvent event) {
        RoomReceptionView view = getView();
        if (view != null) {
            view.showChairCount(event.getChairCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onModifyRoomCoverRsp(UserEvent.ModifyRoomCoverRsp event) {
        RoomReceptionView view = getView();
        if (view != null) {
            // The whole response event goes to the view, not a field of it.
            view.showRoomCover(event);
        }
    }
}
