/*
 * Connects the room toolbar view to room events. Its EventBus handlers run on the main thread.
 * Each one checks that a view is attached, and often that the event's room id matches the current
 * room, before it calls RoomToolBarViewContract or updates the room info held in the RoomService2
 * session. User actions from the view arrive through onOperationClick and exitRoom. Collect-state
 * pushes show a toast and also update both the session's collected flag and the view's follow
 * button.
 */
package com.prinovik.app.room.home.toolbar;

import com.vallebex.paopao.service.im.event.ImMessages;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.event.UserAccountEvents;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.RoomConstants;
import com.prinovik.app.room.api.event.RoomInviteEvents;
import com.prinovik.app.room.api.RoomService;
import com.prinovik.app.room.common.BaseRoomPresenter;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.kerry.DensityUtil;

import proto.nano.RoomProto;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class RoomToolBarPresenter extends BaseRoomPresenter<RoomToolBarViewContract> {
    /**
     * 显示房间操作弹窗
     */
    public void onOperationClick() {
        // The dialog opens only when a view is attached, but saveLoadRoomClick runs either way.
        if (getView() != null) getView().showOperationDialog();
        saveLoadRoomClick();
    }

    @Override
    protected void enterRoomSuccess() {
        // The view responds by resetting the signal icon and redrawing the name, lock, id and
        // follow state.
        if (getView() != null) getView().onEnterRoomSuccess();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSettingBack(RoomEventProto.RoomSettingResult event){
        if (getView() != null) {
            // Passes the event's flag as forceEnter; the current view ignores it and refreshes
            // from presenter state.
            getView().onRoomSettingChanged(event.getValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomNewSettingBack(RoomEventProto.RoomNewSettingResult event){
        if (getView() != null) {
            // This result carries no flag, so true is always passed.
            getView().onRoomSettingChanged(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteShare(RoomInviteEvents.InviteShareEvent event) {
        if (getView() != null) getView().showShareDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetStatusEvent(RoomEventProto.NetStatusEvent event) {
        // The raw level is bucketed into signal icons by RoomToolBarView.setNetWorkStatus.
        if (getView() != null) getView().setNetWorkStatus(event.getLevel());
    }


    /**
     * 退出房间
     */
    public void exitRoom() {
        Logger.info(RoomConstants.TAG, " -----exitEntireRoomClickAction----RoomToolBarPresenter");
        // Reached straight from the exit menu item, or after the player confirms leaving a game
        // they are seated in.
        ServiceContainer.getService(RoomService.class).leaveRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followRsp(ImMessages.FollowRsp event) {
        if (null == getView() || event.getRoomId() != getRoomId()) return;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRoomImg(RoomProto.RoomImageMsg event) {
        if (null != getView()) {
            if (event.roomId == getRoomId()) {
                // Only the current room's image is stored in the session; the toolbar does not
                // show it.
                ServiceContainer.getService(RoomService2.class).getRoomSession().getRoomInfo().setRoomImage(event.roomImage);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectPush(RoomProto.CollectRoomMsg event) {
        Logger.info(RoomConstants.TAG, "BroadcastCollectRoom push——》 " + event);

        if (null == getView()) return;

        // Pushes for other rooms or for other players are dropped, so only the signed-in user's
        // own collect action shows a toast.
        if ((event.roomId) != getRoomId()) return;

        if ((event.playerId) != ServiceContainer.getService(UserService.class).getUserSession().getMasterProfile().getId()) {
            return;
        }

        // Status 1 means collected, and any other value is treated as uncollected. For example,
        // status 1 shows the collect toast, stores collected=true and hides the follow button.
        if ((event.status) == 1) {
            ToastUtil.show(DensityUtil.getString(R.string.room_collect_success));
        } else {
            ToastUtil.show(DensityUtil.getString(R.string.room_uncollect_success));
        }
        // The session and the view are updated together, so a later refreshRoomPattern, which
        // reads isCollected from the session, shows the same state.
        ServiceContainer.getService(RoomService2.class).getRoomSession().getRoomInfo().setCollected((event.status) == 1 ? true : false);
        getView().setCollected((event.status) == 1 ? true : false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyGoodAccount(UserAccountEvents.GoodAccountEvent event){
        if (event != null && getView() != null) {
            getView().onGoodAccountChanged(event.getAccountId(), event.getGoodAccountId());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void broadcastViewerNumEvent(RoomProto.ViewerNumMsg msg){

        if (msg.roomId != ServiceContainer.getService(RoomService2.class).getRoomSession().getRoomInfo().getRoomId()) return;
    }
}
