package com.prinovik.app.user.ui.setting.contract

import com.vallebex.paopao.service.user.UserBean2

/**
 * The settings screen as its presenter sees it.
 */
interface SetView {
    fun setChangeAccountRedDot(isShow: Int)

    /**
     * The shown id of the player (Context already has a getUserId).
     */
    fun getPlayerId(): Long

    fun onUserInfoLoaded(userBean: UserBean2)

    fun updateWrittenOffVisibility()

    fun updateBindPhoneVisibility()

    fun setPrivacyVisible(isVisible: Boolean)
}
