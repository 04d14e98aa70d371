/*
 * Shared click listener that opens a new egg rules dialog.
 */
package com.prinovik.app.egg.ui

import android.view.View

val MoreClickListener = object : View.OnClickListener {
    override fun onClick(v: View?) {
        EggRulesDialog().show()
    }
}
