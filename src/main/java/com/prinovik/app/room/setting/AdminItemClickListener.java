/*
 * Handles a tap on a row's cancel button by opening a confirmation dialog for that row's entry.
 * Confirming goes to ConfirmRemoveListener and declining goes to CancelRemoveListener.
 */
package com.prinovik.app.room.setting;

import android.view.View;

import com.prinovik.app.widgets.dialog.CommonDialog;

import proto.nano.GiftProtoMessages.AdminEntry;

final class AdminItemClickListener implements View.OnClickListener {
    final AdminAdapter adapter;
    final AdminEntry item;

    AdminItemClickListener(AdminAdapter adminAdapter, AdminEntry adminEntry) {
        this.adapter = adminAdapter;
        this.item = adminEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A new dialog is built on each tap, using the adapter's activity as its context.
        CommonDialog commonDialog = new CommonDialog(this.adapter.activity);
        commonDialog.setWidthRatio(0.78f);
        commonDialog.setTitle("要取消Ta的管理员权限吗？");
        commonDialog.setPositiveText("是的");
        commonDialog.setNegativeText("不要");
        // The confirm listener gets this listener so it can reach both the entry and the adapter's
        // activity.
        commonDialog.setConfirmListener(new ConfirmRemoveListener(commonDialog, this));
        commonDialog.setCancelListener(new CancelRemoveListener(commonDialog));
        commonDialog.show();
    }
}
