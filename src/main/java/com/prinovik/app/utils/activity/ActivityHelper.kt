package com.prinovik.app.utils.activity

import android.app.Activity

/**
 * Runs screen updates only while the screen is alive.
 */
object ActivityHelper {
    @JvmStatic
    fun runSafely(activity: Activity?, block: () -> Unit) {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            block()
        }
    }
}
