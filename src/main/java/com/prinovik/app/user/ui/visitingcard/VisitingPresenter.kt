/*
 * Drives the player card: zone calls load the profile, follow state and blacklist, and room calls
 * built by roomReq act in the viewer's current room. Each answer reaches the view through
 * getView()?, so nothing is shown once the view is gone, and each error becomes a toast.
 * queryPlayerInfo stores the loaded profile in player, and onUserDecorate changes only that stored
 * bean, so decorate events that come before the profile loads are dropped. The room checks read
 * RoomService2's session fresh on each call.
 */
package com.prinovik.app.user.ui.visitingcard

import com.dalvenix.core.data.exception.DataException
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.mvp.BasePresenter
import com.google.protobuf.nano.MessageNano
import com.prinovik.api.function.ZoneFunction
import com.vallebex.paopao.service.room.RoomRequest
import com.vallebex.paopao.service.room.RoomService2
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.bean.UserBean
import com.vallebex.paopao.service.user.event.UserEvent
import proto.nano.GiftProtoMessages
import proto.nano.VisitProto
import proto.nano.ZoneProto
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The user card's presenter: the player's profile, follow and room entry from the server, and the
 * admin operations in the room the viewer is in.
 */
class VisitingPresenter : BasePresenter<VisitingView>() {
    /**
     * A getter, so each use fetches the room session from the service container at that moment
     * instead of keeping one.
     */
    private val session get() = ServiceContainer.get(RoomService2::class.java).roomSession

    private fun myId(): Long = ServiceContainer.get(UserService::class.java).userSession.masterProfile.id

    /**
     * Falls back to 0 when no view is attached, so isSelf and deleteFriend then work with player
     * id 0.
     */
    private fun playerId(): Long = getView()?.getPlayerId() ?: 0

    /**
     * Set only by a successful queryPlayerInfo. onUserDecorate edits this same object before
     * redrawing.
     */
    private var player: UserBean? = null

    fun queryPlayerInfo(playerId: Long) {
        val req = ZoneProto.PlayerInfoReq()
        req.playerId = playerId
        object : ZoneFunction<ZoneProto.PlayerInfoReq, ZoneProto.PlayerInfoRes>("zone.PlayerInfo", req, ZoneProto.PlayerInfoRes()) {
            override fun onResponse(rsp: ZoneProto.PlayerInfoRes, fromCache: Boolean) {
                // A response without a player ends handling here, leaving player and the view as
                // they were.
                val bean = UserBean.from(rsp.player ?: return)
                player = bean
                getView()?.setPlayerView(bean)
                // After drawing the card, it also asks the user session to query this id.
                ServiceContainer.get(UserService::class.java).userSession.queryUserInfo(bean.id)
            }

            override fun onError(error: DataException, fromCache: Boolean) {
                ToastUtil.show(error.message)
            }
        }.execute()
    }

    /**
     * The player's decorations (material card, name badges) redraw the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserDecorate(event: UserEvent.UserDecorateEvent) {
        // Events are ignored until a profile has loaded, and also when they belong to another
        // user.
        val bean = player ?: return
        if (event.userId != bean.id) return
        // Only the effects field changes, on the stored bean, and the whole card is redrawn from
        // it.
        bean.effects = event.decorateInfo.effect
        getView()?.setPlayerView(bean)
    }

    fun queryAuthInfo(playerId: Long) {
        room("user.AuthIcon", playerId, { VisitProto.AuthIconList() }) {
            getView()?.onAuthIconEvent(UserEvent.AuthIconEvent(playerId, it))
        }
    }

    /**
     * The player's place in the room the viewer is in: role and chair mic ban.
     */
    fun queryRelation(playerId: Long) {
        // Outside an active room, nothing is requested and the view gets no onAdminChanged.
        if (!session.masterInfo.isActive) {
            return
        }
        room("room.PlayerEntry", playerId, { GiftProtoMessages.AdminEntry() }) {
            // The entry is stored in the room's player manager before the view is told, so both
            // see the same entry.
            ServiceContainer.get(RoomService2::class.java).roomBasicMgr.playerMgr.put(it)
            getView()?.onAdminChanged(it)
        }
    }

    fun leaveChair() {
        // Same function as moveDownChair, aimed at the viewer's own id; the answer is ignored.
        room("room.MoveDownChair", myId(), { GiftProtoMessages.AdminEntry() }) { }
    }

    fun moveDownChair(playerId: Long) {
        room("room.MoveDownChair", playerId, { GiftProtoMessages.AdminEntry() }) { }
    }

    /**
     * followType 1 follows, 2 unfollows.
     */
    fun followPlayer(playerId: Long, followType: Int) {
        val req = ZoneProto.FollowReq()
        req.playerId = playerId
        // Any type other than 1 sends follow false; for example, deleteFriend passes 2.
        req.follow = followType == 1
        object : ZoneFunction<ZoneProto.FollowReq, ZoneProto.FollowRes>("zone.Follow", req, ZoneProto.FollowRes()) {
            override fun onResponse(rsp: ZoneProto.FollowRes, fromCache: Boolean) {
                // Which callback runs depends on the server's followed flag, not on the requested
                // type; onPlayerUpdated fires in both cases.
                if (rsp.followed) {
                    getView()?.setFollowState(true)
                } else {
                    getView()?.onUnfollowSuccess(true)
                }
                getView()?.onPlayerUpdated(true)
            }

            override fun onError(error: DataException, fromCache: Boolean) {
                ToastUtil.show(error.message)
            }
        }.execute()
    }

    fun deleteFriend() {
        followPlayer(playerId(), 2)
    }

    /**
     * 40 super admin, 15 admin, 10 neither (at the room); -5 puts the player on the blacklist, 0
     * takes them off.
     */
    fun changeRole(playerId: Long, role: Int) {
        // Both blacklist values reuse FollowReq on zone.Blacklist: follow is true for -5 (add) and
        // false for 0 (remove). The return below keeps them off the admin path.
        if (role == -5 || role == 0) {
            val req = ZoneProto.FollowReq()
            req.playerId = playerId
            req.follow = role == -5
            object : ZoneFunction<ZoneProto.FollowReq, ZoneProto.FollowRes>("zone.Blacklist", req, ZoneProto.FollowRes()) {
                override fun onResponse(rsp: ZoneProto.FollowRes, fromCache: Boolean) {
                    ToastUtil.show(if (req.follow) "已拉黑" else "已移出黑名单")
                    getView()?.onRoleChanged(playerId, role.toLong())
                }

                override fun onError(error: DataException, fromCache: Boolean) {
                    ToastUtil.show(error.message)
                }
            }.execute()
            return
        }
        // Any other role goes to setAdmin, and the view hears of the new role at once, without
        // waiting for a server answer.
        ServiceContainer.get(RoomService2::class.java).roomBasicMgr.roomSettingCtrl.setAdmin(playerId, role)
        getView()?.onRoleChanged(playerId, role.toLong())
    }

    /**
     * Opens (open true) or closes the chair's mic.
     */
    fun setChairSpeak(chairId: Int, open: Boolean) {
        // Player id 0, since this call targets a chair by chairId rather than a player.
        val req = roomReq(0)
        req.chairId = chairId
        req.flag = open
        send("room.ChairSpeak", req, { VisitProto.ChairStatusEvent() }) { getView()?.onChairStatusChanged(it) }
    }

    fun setChairBanSpeak(playerId: Long, ban: Boolean) {
        val req = roomReq(playerId)
        req.flag = ban
        send("room.ChairBanSpeak", req, { GiftProtoMessages.AdminEntry() }) {
            ToastUtil.show(if (ban) "已禁麦" else "已解除禁麦")
        }
    }

    fun banChat(playerId: Long) {
        room("room.BanChat", playerId, { GiftProtoMessages.AdminEntry() }) { ToastUtil.show("已禁言") }
    }

    /**
     * Asks before kicking.
     */
    fun requestKickOut(playerId: Long) {
        // Only opens the confirmation; kickOut is what sends room.KickOut.
        getView()?.showKickDialog(playerId)
    }

    fun kickOut(playerId: Long) {
        room("room.KickOut", playerId, { GiftProtoMessages.AdminEntry() }) { ToastUtil.show("已踢出房间") }
    }

    /**
     * Gifts go to players in the room the viewer is in.
     */
    fun canSendGift(): Boolean = session.masterInfo.isActive && !isSelf()

    /**
     * With no view attached this compares 0 with the viewer's id.
     */
    fun isSelf(): Boolean = playerId() == myId()

    fun isAdmin(): Boolean = session.masterInfo.isAdmin

    fun isRoomOwner(): Boolean = session.masterInfo.isRoomOwner

    fun isSelfOnChair(): Boolean = session.chairsInfo.isOnChair(myId())

    fun isPlayerOnChair(playerId: Long): Boolean = session.chairsInfo.isOnChair(playerId)

    private fun roomReq(playerId: Long): VisitProto.RoomOpReq {
        val req = VisitProto.RoomOpReq()
        // The room id is taken from the session when the request is built, so a call made after
        // switching rooms targets the new room.
        req.roomId = session.roomInfo.roomId
        req.playerId = playerId
        return req
    }

    /**
     * Shorthand for send with a fresh request for one player in the current room.
     */
    private fun <R : MessageNano> room(function: String, playerId: Long, rsp: () -> R, onAnswer: (R) -> Unit) =
        send(function, roomReq(playerId), rsp, onAnswer)

    private fun <R : MessageNano> send(function: String, req: VisitProto.RoomOpReq, rsp: () -> R, onAnswer: (R) -> Unit) {
        // Each caller passes a factory for its own response message type, so one request path
        // serves every room call. Answers go to onAnswer, and errors only show a toast.
        object : RoomRequest<VisitProto.RoomOpReq, R>(function, req, { rsp() }) {
            override fun onResponse(rsp: R, fromCache: Boolean) {
                onAnswer(rsp)
            }

            override fun onError(error: DataException, fromCache: Boolean) {
                ToastUtil.show(error.message)
            }
        }.execute()
    }
}
