package com.prinovik.app.egg.ui

import android.app.AlertDialog
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.baseview.SupportActivity
import com.prinovik.app.egg.R
import com.vallebex.paopao.service.bag.BagService

/**
 * The hammer dialog: how many hammers the player has and how to get more.
 */
class HammerDialog(private val activity: SupportActivity) {
    fun show() {
        val hammers = ServiceContainer.get(BagService::class.java).hummerNum
        AlertDialog.Builder(activity)
            .setTitle(R.string.egg_hammer_title)
            .setMessage(activity.getString(R.string.egg_hammer_message, hammers))
            .setPositiveButton(R.string.egg_ok, null)
            .show()
    }
}
