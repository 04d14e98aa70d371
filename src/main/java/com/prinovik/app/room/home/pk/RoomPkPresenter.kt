/*
 * Connects the room PK screen to the PK network API and to event-bus notifications. Each request
 * method runs its PkApi call inside launch, passing this presenter's roomId. On success it hands
 * the response data to the caller's callback; on failure it logs the error and hands over null, so
 * callers must treat null as failure. The @Subscribe handlers run on the main thread and either
 * forward a broadcast to the view or ask it to refresh. Every view call goes through getView()?.,
 * so nothing happens while no view is attached.
 */
package com.prinovik.app.room.home.pk

import com.vallebex.paopao.service.room.IRoomService
import com.vallebex.paopao.service.room.chat.RoomEventProto
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.event.UserEvent.ServiceException
import com.prinovik.network.api.pk.PkApi
import com.prinovik.app.room.common.BaseRoomPresenter
import com.dalvenix.core.Logger
import com.dalvenix.core.service.ServiceContainer
import proto.nano.HallRankProto
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomPkPresenter : BaseRoomPresenter<RoomPkView>() {

    override fun isSuperRoomAdmin(): Boolean {
        // True only when the role equals 40 exactly; any other role value returns false.
        return (ServiceContainer.get(IRoomService::class.java).roomSession.masterInfo.role == 40)
    }

    override fun isMeRoomOwner(): Boolean {
        return ServiceContainer.get(IRoomService::class.java).roomSession.masterInfo.isRoomOwner
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadcastRoomPk(broadcast: HallRankProto.BroadcastRoomPk?) {
        // A null broadcast is passed to the view unchanged, so the view must handle null itself.
        getView()?.showPkBroadcast(broadcast)
    }

    /**
     * The callback runs from inside the launch block, so its thread depends on how launch
     * dispatches; it receives either the response data or null.
     */
    fun setChannelToPkAction(channelId: Int, mode: Int, result: (HallRankProto.SetChannelToPkActionRes?) -> Unit) {
        launch {
            val api = PkApi.setChannelToPkAction(roomId, channelId, mode)
            if (api.isSuccess) {
                result(api.data)
            } else {
                // The error is wrapped in ServiceException only for logging, and nothing is
                // thrown, so the caller learns of the failure only through the null result.
                Logger.e(ServiceException(api.error))
                result(null)
            }
        }
    }

    fun getPkConfigInfo(result: (HallRankProto.GetPkConfigInfoRes?) -> Unit) {
        launch {
            val api = PkApi.getPkConfigInfo(roomId)
            if (api.isSuccess) {
                result(api.data)
            } else {
                Logger.e(ServiceException(api.error))
                result(null)
            }
        }
    }

    fun getChannelPkInfo(result: (HallRankProto.GetChannelPkInfoRes?) -> Unit) {
        launch {
            val api = PkApi.getChannelPkInfo(roomId)
            if (api.isSuccess) {
                result(api.data)
            } else {
                Logger.e(ServiceException(api.error))
                result(null)
            }
        }
    }

    fun inviteRoomToPk(
        toRoomId: Long,
        mode: Int,
        pkCode: String,
        duration: Int,
        result: (HallRankProto.InviteRoomToPkRes?) -> Unit
    ) {
        launch {
            // The request carries this presenter's roomId together with the caller's toRoomId,
            // mode, pkCode and duration.
            val api = PkApi.inviteRoomToPk(roomId, toRoomId, mode, pkCode, duration)
            if (api.isSuccess) {
                result(api.data)
            } else {
                Logger.e(ServiceException(api.error))
                result(null)
            }
        }
    }

    fun getPkChannelList(result: (HallRankProto.GetPkChannelListRes?) -> Unit) {
        launch {
            val api = PkApi.getPkChannelList(roomId)
            if (api.isSuccess) {
                result(api.data)
            } else {
                Logger.e(ServiceException(api.error))
                result(null)
            }
        }
    }

    fun getPkRecordList(page: Int, result: (HallRankProto.GetPkRecordListRes?) -> Unit) {
        launch {
            // The page value is passed straight through, with no range check here.
            val api = PkApi.getPkRecordList(roomId, page)
            if (api.isSuccess) {
                result(api.data)
            } else {
                Logger.e(ServiceException(api.error))
                result(null)
            }
        }
    }

    fun getRecentlyPkResult(result: (HallRankProto.GetRecentlyPkResultRes?) -> Unit) {
        launch {
            val api = PkApi.getRecentlyPkResult(roomId)
            if (api.isSuccess) {
                result(api.data)
            } else {
                Logger.e(ServiceException(api.error))
                result(null)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPkViewEvent(event: HallRankProto.ShowPkViewEvent) {
        // Any ShowPkViewEvent triggers a refresh, whatever the event contains.
        getView()?.refreshPkView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun adminChangeBackEvent(adminChange: RoomEventProto.AdminChangeEvent) {
        // The view refreshes only when the admin change concerns the signed-in user's profile id;
        // changes for other users are ignored.
        if (adminChange.userId == ServiceContainer.get(UserService::class.java).userSession.masterProfile.id) {
            getView()?.refreshPkView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewRoomSettingBack(roomSettingBack: RoomEventProto.RoomSettingBack) {
        // Only update type 8 causes a refresh; every other room-setting update is ignored.
        if (roomSettingBack.info.roomUpdateType == 8) {
            getView()?.refreshPkView()
        }
    }
}
