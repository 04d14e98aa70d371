/*
 * Shows the rules in an AlertDialog whose one button only dismisses it, and does nothing when no
 * activity is on top of the app's stack.
 */
package com.prinovik.app.egg.ui

import android.app.AlertDialog
import com.dalvenix.core.app.BaseApp
import com.prinovik.app.egg.R

/**
 * The egg's rules, over the activity on top.
 */
class EggRulesDialog {
    fun show() {
        val activity = BaseApp.gStack.topActivity() ?: return
        AlertDialog.Builder(activity)
            .setTitle(R.string.egg_rules_title)
            .setMessage(R.string.egg_rules)
            .setPositiveButton(R.string.egg_ok, null)
            .show()
    }
}
