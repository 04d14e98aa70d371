/*
 * Carries out intimate background actions for the dialog against the room service: it reads the
 * image list, current image id and chairs from the room session, and sends set requests through
 * the room setting controller. Clearing sends image id 0 for the player on the target chair. Query
 * success events are shown as toasts.
 */
package com.prinovik.app.room.setting.intimatebg;

import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.bean.ChairBean;
import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.mvp.BasePresenter;

import proto.nano.RoomProto;
import proto.nano.RoomSettingProto;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间背景Presenter
 */
public class IntimateBgPresenter extends BasePresenter<Object> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryRoomImageSuccess(RoomEventProto.QueryRoomImageSuccessEvent event) {
        ToastUtil.showToast(event.getMessage());
    }

    public void setBackground(RoomSettingProto.IntimateImage item) {
        // Sends the item's friendId and imageId; no local state changes.
        ServiceContainer.get(IRoomService.class)
            .getRoomBasicMgr()
            .getRoomSettingCtrl()
            .setIntimateBg(item.friendId, item.imageId);
    }

    public List<RoomSettingProto.IntimateImage> getItems() {
        // Returns the session's list itself; any null link in the chain throws.
        return ServiceContainer.get(IRoomService.class)
            .getRoomSession()
            .getIntimateBgInfo()
            .getImageList();

    }

    public void clearChairBackground(){
        ChairBean target = getTargetChair();
        RoomProto.ChairInfo data = target != null ? target.getChair() : null;
        // Only acts when the chair has a player with a positive id; otherwise nothing is sent. It
        // sends image id 0 for that player.
        if (data != null && data.player != null && data.player.id > 0){//有人坐在麦上
            ServiceContainer.get(IRoomService.class)
                .getRoomBasicMgr()
                .getRoomSettingCtrl()
                .setIntimateBg(data.player.id, 0);

        }
    }

    public ChairBean getTargetChair(){
        List<ChairBean> list = ServiceContainer.get(IRoomService.class)
            .getRoomSession()
            .getChairsInfo().getChairList();
        // Target is the chair at index 1; with fewer than two chairs there is none.
        if (list.size() > 1){
            return list.get(1);
        } else {
            return null;
        }
    }

    public long getUsingImageId(){
        return ServiceContainer.get(IRoomService.class)
            .getRoomSession()
            .getRoomInfo()
            .getIntimateImageId();
    }
}
