package com.dalvenix.core.util;

/**
 * A dialog that ManagedDialogHelper shows one at a time: it shows itself when its turn comes and
 * reports its dismissal so that the next one can follow.
 */
public interface ManagedDialog {

    /**
     * Shows the dialog, or reports ManagedDialogHelper.onShowFailed when it cannot be shown.
     */
    void showDialog();

    void setOnDismissCallback(ManagedDialogDismissCallback callback);
}
