package com.prinovik.app.user.ui.decorate.presenter

import com.dalvenix.core.ui.mvp.BasePresenter
import com.prinovik.data.remote.api.remoteCall
import proto.nano.DecorateExt
import proto.nano.RankItem

/**
 * Puts on the player's effects at the server.
 */
class EffectPresenter : BasePresenter<Any>() {

    /**
     * Uses the owned effect in place of the one of its kind in use; false (with the server's
     * message shown) when the server refuses.
     */
    suspend fun applyEffect(effect: RankItem.EffectEntry): Boolean {
        val result = remoteCall("effect.Apply", RankItem.EffectEntry().apply { id = effect.id }, DecorateExt.Empty())
        if (!result.isSuccess()) {
            toast(result.getErrorMessage())
        }
        return result.isSuccess()
    }
}
