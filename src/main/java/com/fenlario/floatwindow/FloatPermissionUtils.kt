package com.fenlario.floatwindow

import android.content.Context
import android.provider.Settings

object FloatPermissionUtils {
    /**
     * Whether the app may draw over other apps.
     */
    @JvmStatic
    fun hasPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
}
