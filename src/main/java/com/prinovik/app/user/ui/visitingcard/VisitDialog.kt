/*
 * Puts a VisitingLayout for the given player, room and chat flags into a full-width dialog pinned
 * to the bottom of the screen, and exposes that layout once it is created.
 */
package com.prinovik.app.user.ui.visitingcard

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

/**
 * The user card: a VisitingLayout for the player at the bottom of the screen.
 */
class VisitDialog(
    activity: Activity,
    private val playerId: Long,
    private val isInRoom: Boolean,
    private val isInChat: Boolean
) : Dialog(activity) {
    /**
     * Stays null until onCreate runs, which happens when the dialog is first created or shown.
     */
    var visitingLayout: VisitingLayout? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before any content is set, because requesting a window feature after that
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val layout = VisitingLayout(context)
        layout.setVisitDialog(this)
        layout.setPlayerId(playerId)
        layout.setIsInRoom(isInRoom)
        layout.setIsInChat(isInChat)
        setContentView(layout)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        visitingLayout = layout
    }
}
