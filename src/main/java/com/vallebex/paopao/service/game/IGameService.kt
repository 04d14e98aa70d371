package com.vallebex.paopao.service.game

import com.dalvenix.core.service.IService

/**
 * The game service type, implemented by com.talrelin.miya.game.service.GameService.
 */
interface IGameService : IService
