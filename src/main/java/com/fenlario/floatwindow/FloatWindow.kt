package com.fenlario.floatwindow

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dalvenix.core.app.BaseApp

/**
 * The room's floating window; asks the system for the permission it needs.
 */
class FloatWindow private constructor() {

    /**
     * Opens the system page where the user allows the app to draw over other apps.
     */
    fun requestPermission() {
        val context = BaseApp.gContext
        context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private val instance = FloatWindow()

        @JvmStatic
        fun getInstance(): FloatWindow? = instance
    }
}
