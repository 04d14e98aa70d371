/*
 * On confirmation, asks the room admin presenter to change the chosen entry's admin setting,
 * passing its id and 10, then closes the dialog.
 */
package com.prinovik.app.room.setting;

import com.prinovik.app.widgets.dialog.CommonDialog;
import com.prinovik.app.widgets.dialog.DialogConfirmListener;

import proto.nano.GiftProtoMessages.AdminEntry;

final class ConfirmRemoveListener implements DialogConfirmListener {
    final CommonDialog dialog;
    final AdminItemClickListener listener;

    @Override
    public final void onConfirm() {
        AdminEntry adminEntry = this.listener.item;
        // A null entry skips the request, but the dialog is still dismissed. The cast relies on
        // the activity's createPresenter returning a RoomAdminPresenter.
        if (adminEntry != null) {
            ((RoomAdminPresenter) this.listener.adapter.activity.getPresenter()).setAdmin(adminEntry.id, 10);
        }
        this.dialog.dismiss();
    }

    ConfirmRemoveListener(CommonDialog commonDialog, AdminItemClickListener adminItemClickListener) {
        this.dialog = commonDialog;
        this.listener = adminItemClickListener;
    }
}
