package com.talrelin.miya.game.ui.dialog

import android.app.Activity
import com.prinovik.app.widgets.dialog.CommonDialog
import com.talrelin.miya.game.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Asks whether to leave the game being played: true on confirm, false on cancel or close.
 */
class ExitGameDialog(private val activity: Activity) {
    suspend fun awaitResult(): Boolean = suspendCancellableCoroutine { cont ->
        val dialog = CommonDialog(activity)
        dialog.setMessage(activity.getString(R.string.game_exit_confirm))
        dialog.setConfirmListener {
            if (cont.isActive) cont.resume(true)
            dialog.dismiss()
        }
        dialog.setCancelListener { dialog.dismiss() }
        dialog.setOnDismissListener { if (cont.isActive) cont.resume(false) }
        dialog.show()
    }
}
