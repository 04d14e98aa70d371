package com.prinovik.app.hall.search

import proto.nano.HallMessages.SearchRsp as SearchResult

/**
 * The search screen as its presenter drives it.
 */
interface SearchView {
    fun showHotWords(wordList: MutableList<String>)

    fun showSearchResult(res: SearchResult)
}
