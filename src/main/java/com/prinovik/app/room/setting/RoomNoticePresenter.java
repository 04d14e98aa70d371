/*
 * Passes saved reception-message and notice responses from the event bus, on the main thread, to
 * the attached RoomSettingView; with no view attached the event is dropped.
 */
package com.prinovik.app.room.setting;

import com.vallebex.paopao.service.room.chat.RoomEventProto;
import com.dalvenix.core.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomNoticePresenter extends BasePresenter<RoomSettingView>{


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetReceptionSetSuccess(RoomEventProto.SetReceptionSuccessEvent event){
        // The event is used without a null check, unlike the admin presenter's handler.
        if (getView() != null){
            getView().showReceptionSet(event.getResponse());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetNoticeSuccess(RoomEventProto.SetNoticeSuccessEvent event){
        if (getView() != null){
            getView().showNotice(event.getResponse());
        }
    }
}
