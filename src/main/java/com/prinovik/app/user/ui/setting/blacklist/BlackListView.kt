package com.prinovik.app.user.ui.setting.blacklist

import com.vallebex.paopao.service.im.bean.FriendItem

/**
 * The blacklist screen as its presenter sees it.
 */
interface BlackListView {
    fun showBlackList(friendItems: List<FriendItem>)

    fun finishLoading()
}
