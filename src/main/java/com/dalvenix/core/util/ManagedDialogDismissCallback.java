package com.dalvenix.core.util;

/**
 * Told when a managed dialog has been dismissed.
 */
public interface ManagedDialogDismissCallback {
    void onDismiss(ManagedDialog dialog);
}
