/*
 * The callbacks through which the presenter drives the card: drawing the profile, follow and role
 * results, the admin entry, chair status, auth icons and the kick confirmation.
 */
package com.prinovik.app.user.ui.visitingcard

import com.lansabex.bridge.ArgList
import com.vallebex.paopao.service.user.IPlayer
import com.vallebex.paopao.service.user.event.UserEvent.AuthIconEvent
import proto.nano.GiftProtoMessages.AdminEntry
import proto.nano.RankItem
import proto.nano.VisitProto.ChairStatusEvent

/**
 * The user card as its presenter drives it.
 */
interface VisitingView {
    fun setPlayerView(user: IPlayer?)

    fun onAdminChanged(mine: AdminEntry)

    fun setFollowState(b: Boolean)

    fun onUnfollowSuccess(b: Boolean)

    fun onPlayerUpdated(b: Boolean)

    fun dismissDialog()

    /**
     * The presenter's only read from the view; isSelf and deleteFriend rely on it.
     */
    fun getPlayerId(): Long

    fun showKickDialog(id: Long)

    fun onChairStatusChanged(event: ChairStatusEvent)

    fun onAuthIconEvent(event: AuthIconEvent)

    fun onRoleChanged(id: Long, roleType: Long)

    fun setView()

    fun setCardHeight(newHeightArray: ArgList)

    fun setPlayerEffect(effectInfo: RankItem.Effect)
}
