/*
 * Holds the dialog passed at construction and only dismisses it on cancel, so no blacklist request
 * is made on this path.
 */
package com.prinovik.app.user.ui.mewo.zone;

import com.prinovik.app.widgets.dialog.CommonDialog;
import com.prinovik.app.widgets.dialog.DialogCancelListener;

/**
 * Cancelling the blacklist question closes it.
 */
class BlacklistCancelListener implements DialogCancelListener {
    private final CommonDialog dialog;

    BlacklistCancelListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
