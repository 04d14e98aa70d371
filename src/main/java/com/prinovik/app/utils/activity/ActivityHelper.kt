package com.prinovik.app.utils.activity

import android.app.Activity

/**
 * Runs UI work only while the activity is still alive.
 */
object ActivityHelper {
    @JvmStatic
    fun runSafely(activity: Activity?, block: () -> Unit) {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            block()
        }
    }
}
