package com.vallebex.paopao.service.game

import android.os.Bundle
import android.view.ViewParent

/**
 * The view a game runs in (the H5 page or the native engine), kept in the game session.
 */
interface GameWebView {
    val parentView: ViewParent?

    fun start()

    fun saveState(outState: Bundle)

    /** Loads the game; false when it can't be loaded. */
    fun loadUrl(url: String, headers: Map<String, String>?): Boolean

    fun onResume()

    fun onPause()

    fun destroy()

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
