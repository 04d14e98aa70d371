package com.prinovik.app.user.ui.decorate

import com.vallebex.paopao.service.user.event.UserEvent
import proto.nano.RankItem

/**
 * The decorations screen as its presenter sees it: the decoration in use of each kind.
 */
interface DecoratorListener {
    fun refreshMasterInfo()

    fun onMicDecorateLoaded(item: RankItem.Effect?)

    fun onEntranceDecorateLoaded(item: RankItem.Effect?)

    fun onAvatarDecorateLoaded(item: RankItem.Effect?)

    fun onDecorateChanged(event: UserEvent.UserDecorateEvent)
}
