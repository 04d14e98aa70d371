package com.prinovik.app.widgets.dialog;

/**
 * Told after a BaseDialog's window has been removed, once any dismiss animation has finished.
 */
public interface DismissCallback {
    void onDismissed();
}
