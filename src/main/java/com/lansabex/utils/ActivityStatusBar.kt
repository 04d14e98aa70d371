package com.lansabex.utils

import android.app.Activity
import android.view.View

/**
 * Status bar styles of the screens.
 */
object ActivityStatusBar {
    /**
     * Dark status bar icons, for screens with a light top.
     */
    @JvmStatic
    fun setDrakStatusBar(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
