package com.prinovik.app.utils.helper

import android.view.View

/**
 * Runs UI work later for a view.
 */
object ActivityHelper {
    /**
     * Runs block after delayMillis on the view's thread, unless the view has left its window by
     * then.
     */
    @JvmStatic
    fun postDelayed(view: View, delayMillis: Long, block: () -> Unit) {
        view.postDelayed({
            if (view.isAttachedToWindow) {
                block()
            }
        }, delayMillis)
    }
}
