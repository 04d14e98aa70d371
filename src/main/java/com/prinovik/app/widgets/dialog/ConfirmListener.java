package com.prinovik.app.widgets.dialog;

/**
 * A button of a ConfirmDialog was tapped.
 */
public interface ConfirmListener {
    void onConfirm();
}
