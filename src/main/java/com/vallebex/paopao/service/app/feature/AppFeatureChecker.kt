package com.vallebex.paopao.service.app.feature

import com.dalvenix.core.service.ServiceContainer
import com.vallebex.paopao.service.app.AppService

/**
 * Function switches that several screens read.
 */
object AppFeatureChecker {
    /**
     * Switch number of phone binding in the app's basic info.
     */
    const val FEATURE_BIND_PHONE = 30

    @JvmStatic
    fun isBindPhoneEnabled(): Boolean =
        ServiceContainer.get(AppService::class.java).appSession.isFunctionOpen(FEATURE_BIND_PHONE)
}
