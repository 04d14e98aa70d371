/*
 * Shows a game's end as centred, padded text that stays empty until refreshResult() fills it from
 * the result. A winner id of 0 gives the no-winner string, and any other id is formatted into the
 * winner string.
 */
package com.talrelin.miya.game.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.TextView
import com.talrelin.miya.game.R
import proto.nano.GameExt

/**
 * The end of a game: who won.
 */
class GameResultDialog(private val activity: Activity, private val result: GameExt.GameResult) : Dialog(activity) {
    private val text = TextView(activity)
    private var onDismiss: (() -> Unit)? = null

    init {
        text.gravity = Gravity.CENTER
        text.setPadding(48, 48, 48, 48)
        setContentView(text)
        // Reads onDismiss at dismissal, so a callback set later still runs.
        setOnDismissListener { onDismiss?.invoke() }
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismiss = callback
    }

    fun refreshResult() {
        text.text = if (result.winnerId == 0L) activity.getString(R.string.game_result_none)
        else activity.getString(R.string.game_result_winner, result.winnerId)
    }
}
