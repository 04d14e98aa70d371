/*
 * Dismisses the dialog it holds on cancel; VisitingLayout.onBlockAction attaches it to the
 * blacklist warning, so cancelling only closes that prompt.
 */
package com.prinovik.app.user.ui.visitingcard

import com.prinovik.app.widgets.dialog.DialogCancelListener
import com.prinovik.app.widgets.dialog.CommonDialog

internal class BlacklistWarnDismissListener(private val dialog: CommonDialog) :
    DialogCancelListener {
    public override fun onCancel() {
        dialog.dismiss()
    }
}
