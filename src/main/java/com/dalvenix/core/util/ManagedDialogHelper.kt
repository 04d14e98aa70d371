package com.dalvenix.core.util

import com.dalvenix.core.log.Logger
import java.util.LinkedList

/**
 * Shows managed dialogs one after another: a dialog queued while another is showing waits until
 * that one is dismissed or fails to show.
 */
class ManagedDialogHelper private constructor() {

    private val queue = LinkedList<ManagedDialog>()
    private var current: ManagedDialog? = null

    /**
     * Queues the dialog, and shows it at once when no other managed dialog is showing. A dialog
     * already queued or showing is not added again.
     */
    fun show(dialog: ManagedDialog) {
        synchronized(queue) {
            if (current === dialog || queue.contains(dialog)) {
                return
            }
            queue.add(dialog)
        }
        showNext()
    }

    /**
     * Called by a dialog that could not show itself: it is dropped and the next one is shown.
     */
    fun onShowFailed(dialog: ManagedDialog) {
        Logger.warn(TAG, "show failed: ${dialog.javaClass.simpleName}")
        synchronized(queue) {
            queue.remove(dialog)
            if (current === dialog) {
                current = null
            }
        }
        showNext()
    }

    private fun onDismissed(dialog: ManagedDialog) {
        synchronized(queue) {
            if (current === dialog) {
                current = null
            }
        }
        showNext()
    }

    private fun showNext() {
        val next: ManagedDialog
        synchronized(queue) {
            if (current != null || queue.isEmpty()) {
                return
            }
            next = queue.removeFirst()
            current = next
        }
        next.setOnDismissCallback(object : ManagedDialogDismissCallback {
            override fun onDismiss(dialog: ManagedDialog) {
                onDismissed(dialog)
            }
        })
        next.showDialog()
    }

    companion object {
        private const val TAG = "ManagedDialogHelper"

        @JvmStatic
        val instance: ManagedDialogHelper by lazy { ManagedDialogHelper() }
    }
}
