/*
 * Walks a view's context chain through ContextWrapper base contexts to find the hosting
 * SupportActivity.
 */
package com.dalvenix.core.ui.baseview

import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * Finds the SupportActivity that hosts a view.
 */
object ViewUtils {
    @JvmStatic
    fun findActivity(view: View): SupportActivity =
        findActivityOrNull(view) ?: throw IllegalStateException("${view.javaClass.simpleName} is not in a SupportActivity")

    @JvmStatic
    fun findActivityOrNull(view: View): SupportActivity? {
        var context: Context? = view.context
        // A themed wrapper around the activity is unwrapped; a chain that reaches a non-wrapper
        // context without a SupportActivity gives null.
        while (context is ContextWrapper) {
            if (context is SupportActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
