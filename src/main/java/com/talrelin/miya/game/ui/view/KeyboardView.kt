package com.talrelin.miya.game.ui.view

/**
 * A view that makes room for the soft keyboard.
 */
interface KeyboardView {
    fun showKeyboard(height: Int)

    fun hideKeyboard()
}
