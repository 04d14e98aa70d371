/*
 * Shared click listener that opens a new reward pool dialog, passing null to show.
 */
package com.prinovik.app.egg.ui

import android.view.View
import com.prinovik.app.egg.ui.rewardpool.RewardPoolDialog

val RewardPoolClickListener = object : View.OnClickListener {
    override fun onClick(v: View?) {
        RewardPoolDialog().show(null)
    }
}
