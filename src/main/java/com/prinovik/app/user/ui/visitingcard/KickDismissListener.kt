/*
 * Dismisses its dialog on cancel; VisitingLayout.showKickDialog attaches it, so cancelling the
 * kick prompt closes it and sends nothing.
 */
package com.prinovik.app.user.ui.visitingcard

import com.prinovik.app.widgets.dialog.DialogCancelListener
import com.prinovik.app.widgets.dialog.CommonDialog

internal class KickDismissListener(private val dialog: CommonDialog) : DialogCancelListener {
    public override fun onCancel() {
        dialog.dismiss()
    }
}
