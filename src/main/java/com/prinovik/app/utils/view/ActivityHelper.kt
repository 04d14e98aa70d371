package com.prinovik.app.utils.view

import android.view.View
import com.dalvenix.core.log.Logger

/**
 * Click listeners that ignore repeated taps.
 */
object ActivityHelper {

    /**
     * Runs block on a tap, ignoring taps within intervalMs of the last one handled on this view.
     */
    @JvmStatic
    fun clickWithDelay(view: View, intervalMs: Int, block: () -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (lastClick == 0L || now - lastClick >= intervalMs) {
                lastClick = now
                block()
            }
        }
    }

    /**
     * As above, but the interval is kept per tag (Logger.isFastClick), so views sharing a tag share
     * one interval.
     */
    @JvmStatic
    fun clickWithDelay(view: View, tag: String, intervalMs: Int, block: () -> Unit) {
        view.setOnClickListener {
            if (!Logger.isFastClick(tag, intervalMs.toLong())) {
                block()
            }
        }
    }
}
