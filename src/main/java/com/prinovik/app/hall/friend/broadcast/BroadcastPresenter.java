/*
 * Relays hall event-bus events to the attached FriendListView on the main thread, and each handler
 * does nothing while no view is attached. Broadcast lists, removals, headlines and headline clears
 * map to showBroadcastList, showTags, showGift and refresh. The two make-friend room events map to
 * onFriendDeleted and openUserHome. requestJumpRoom sends a jump-room request whose response and
 * error are only logged.
 */
package com.prinovik.app.hall.friend.broadcast;

import com.prinovik.network.request.GiftRequests;
import com.prinovik.serviceapi.hall.event.HallEvents;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.net.error.ServiceError;
import com.dalvenix.core.ui.mvp.BasePresenter;

import proto.nano.GiftProtoMessages;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadcastPresenter extends BasePresenter<FriendListView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HallEvents.BroadcastListEvent event) {
        if (getView() != null) {
            getView().showBroadcastList(event.bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HallEvents.BroadcastRemovedEvent event) {
        // Removal events with an empty id array are dropped; the ids are passed as a fixed-size
        // list view.
        if (getView() != null && event.getIds().length > 0) {
            getView().showTags(Arrays.asList(event.getIds()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HallEvents.HeadlineEvent event) {
        if (getView() != null) {
            getView().showGift(event.getHeadline());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HallEvents.HeadlineClearedEvent event) {
        if (getView() != null) {
            getView().refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRoomId(HallEvents.MakeFriendRoomEvent event) {
        if (getView() != null) {
            getView().onFriendDeleted(event.getRoomId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRoomId(HallEvents.MakeFriendFragmentEvent event) {
        if (getView() != null) {
            getView().openUserHome(event.getRoomId());
        }

    }

    /**
     * 请求跳转房间
     */
    public void requestJumpRoom(long playerId, long createTime) {
        // Builds the request from the broadcaster's player id and the broadcast's creation time;
        // room entry has already been started by the caller.
        GiftProtoMessages.JumpRoomReq giftProtoMessages = new GiftProtoMessages.JumpRoomReq();
        giftProtoMessages.playerId= playerId;
        giftProtoMessages.createTime=createTime;

        new GiftRequests.JumpRequest(giftProtoMessages) {
            @Override
            public void onResponse(GiftProtoMessages.JumpRoomRes response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.i("RoomService_mateLog", "onClickJump success");
            }

            @Override
            public void onError(ServiceError error, boolean fromCache) {
                super.onError(error, fromCache);
                // On failure only the service error code is logged; nothing is reported to the
                // view.
                Logger.e("RoomService_mateLog", "onClickJump errorCode =  %d", error.getCode());
            }
        }.execute();
    }
}
