package com.fenlario.floatwindow

import android.os.Build

object FloatWindowUtils {
    /**
     * Drawing over other apps needs the user's permission from Android 6 on.
     */
    @JvmStatic
    fun isPermissionRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
