package com.prinovik.app.user.ui.decorate

/**
 * A page of the decorations screen that is told when its tab is chosen.
 */
interface DecorateTabPage {
    fun setPageSelected(selected: Boolean)
}
