package com.prinovik.app.user.ui.decorate

import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.mvp.BasePresenter
import com.vallebex.paopao.service.effect.EffectEvents
import com.vallebex.paopao.service.effect.EffectService
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.event.UserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Passes the player's decorations to the decorations screen: the lists, the mic frame and
 * entrance in use, the material card in use (from the material card page), and a new load after a
 * decoration was applied.
 */
class DecoratorPresenter : BasePresenter<DecoratorListener>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserDecorate(event: UserEvent.UserDecorateEvent) {
        val view = getView() ?: return
        view.onDecorateChanged(event)
        if (event.userId == ServiceContainer.get(UserService::class.java).userSession.masterProfile.id) {
            val owned = event.decorateInfo?.effect?.toList()
            val effects = ServiceContainer.get(EffectService::class.java)
            view.onMicDecorateLoaded(effects.getEffect(owned, TYPE_MIC_FRAME))
            view.onEntranceDecorateLoaded(effects.getEffect(owned, TYPE_ENTRANCE))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrentEffect(event: EffectEvents.CurrentEffectEvent) {
        getView()?.onAvatarDecorateLoaded(event.config)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEffectApplied(event: EffectEvents.EffectAppliedEvent) {
        getView()?.refreshMasterInfo()
    }

    companion object {
        /** Effect types of the decorations: the frame around the avatar on a mic, the room entrance. */
        const val TYPE_MIC_FRAME = 3
        const val TYPE_ENTRANCE = 15
    }
}
