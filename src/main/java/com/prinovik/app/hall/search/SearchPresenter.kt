package com.prinovik.app.hall.search

import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.mvp.BasePresenter
import com.kerry.data.SharedData
import com.prinovik.serviceapi.hall.HallService
import com.prinovik.serviceapi.hall.event.HotSearchEvents
import com.vallebex.paopao.service.user.UserService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.TreeMap

/**
 * Loads the hot words when the screen starts, runs searches through the hall service and keeps
 * the user's search history (comma-separated, under the user's own key).
 */
class SearchPresenter : BasePresenter<SearchView>() {

    override fun onCreate() {
        super.onCreate()
        ServiceContainer.get(HallService::class.java).getHotSearchMgr().requestHotSearchWords()
    }

    fun search(word: String) {
        ServiceContainer.get(HallService::class.java).getHotSearchMgr().searchRoomAndPlayer(word)
    }

    fun saveHistory(history: TreeMap<Long, String>) {
        SharedData.getInstance().putString(historyKey(), history.values.joinToString(","))
    }

    fun clearSearchHistory() {
        SharedData.getInstance().remove(historyKey())
    }

    private fun historyKey(): String =
        "SEARCH_HOT_HISTORY_WORD" + ServiceContainer.get(UserService::class.java).userSession.masterProfile.id

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotWords(event: HotSearchEvents.HotWordsEvent) {
        getView()?.showHotWords(event.words.toMutableList())
    }

    /**
     * A failed search was already shown as a toast by the hot search manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchResult(event: HotSearchEvents.SearchResultEvent) {
        val result = event.result
        if (event.isSuccess && result != null) {
            getView()?.showSearchResult(result)
        }
    }
}
