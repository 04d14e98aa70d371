/*
 * Closes the removal confirmation dialog without sending any request when the user declines.
 */
package com.prinovik.app.room.setting;

import com.prinovik.app.widgets.dialog.CommonDialog;
import com.prinovik.app.widgets.dialog.DialogCancelListener;

final class CancelRemoveListener implements DialogCancelListener {
    final CommonDialog dialog;

    @Override // com.prinovik.app.widgets.dialog.DialogCancelListener
    public final void onCancel() {
        this.dialog.dismiss();
    }

    CancelRemoveListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }
}
