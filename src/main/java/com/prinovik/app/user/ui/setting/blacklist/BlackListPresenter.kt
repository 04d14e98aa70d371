package com.prinovik.app.user.ui.setting.blacklist

import com.dalvenix.core.ui.mvp.BasePresenter
import com.prinovik.data.remote.api.BlackListApi
import com.vallebex.paopao.service.im.bean.FriendItem

/**
 * Loads the pages of the player's blacklist from the server.
 */
class BlackListPresenter : BasePresenter<BlackListView>() {

    /**
     * Shows the page's players (none when the request fails), then ends the loading state.
     */
    fun requestBlackList(page: Int) {
        launch {
            val result = BlackListApi.getBlackList(page)
            if (!result.isSuccess()) {
                toast(result.getErrorMessage())
            }
            val players = result.getData()?.players ?: emptyArray()
            getView()?.showBlackList(players.map { FriendItem(it.id, it.name) })
            getView()?.finishLoading()
        }
    }
}
