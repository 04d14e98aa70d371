package com.prinovik.app.utils.activity

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.prinovik.app.utils.ActivityUtils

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

    /**
     * True when the context is an activity that is finishing or gone.
     */
    @JvmStatic
    fun isDestroyed(context: Context?): Boolean =
        context is Activity && ActivityUtils.isActivityDestroyed(context)

    @JvmStatic
    fun getFragmentManager(activity: Activity): FragmentManager = (activity as FragmentActivity).supportFragmentManager
}
