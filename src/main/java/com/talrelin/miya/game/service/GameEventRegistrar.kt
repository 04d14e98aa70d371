package com.talrelin.miya.game.service

import com.dalvenix.core.CoreEventBus
import com.dalvenix.core.service.ServiceContainer
import com.vallebex.paopao.service.game.IGameService

/**
 * Joins the game service to the app: its subscribers to the event bus and the game broadcasts
 * (GameMessageDispatcher) to the connection.
 */
class GameEventRegistrar {
    fun RegisterEventBus() {
        CoreEventBus.register(ServiceContainer.get(IGameService::class.java))
        GameMessageDispatcher().register()
    }
}
