package com.vallebex.paopao.service.user.session

import com.dalvenix.core.service.ServiceContainer
import com.vallebex.paopao.service.user.UserService

object PhoneBindChecker {
    /**
     * A phone can be bound to the account of a logged-in player.
     */
    @JvmStatic
    fun isBindable(): Boolean = ServiceContainer.get(UserService::class.java).userSession.isLogin
}
