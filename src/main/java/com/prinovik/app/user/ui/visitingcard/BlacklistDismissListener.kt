/*
 * Closes the dialog it was built with when that dialog is cancelled; VisitingLayout.onBlacklist
 * attaches it to its blacklist prompt.
 */
package com.prinovik.app.user.ui.visitingcard

import com.prinovik.app.widgets.dialog.DialogCancelListener
import com.prinovik.app.widgets.dialog.CommonDialog

internal class BlacklistDismissListener(private val dialog: CommonDialog) : DialogCancelListener {
    public override fun onCancel() {
        dialog.dismiss()
    }
}
