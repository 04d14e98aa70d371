package com.prinovik.app.widgets.dialog;

/**
 * The confirm button of a CommonDialog was tapped. The dialog stays open; the listener closes it
 * when it should.
 */
public interface DialogConfirmListener {
    void onConfirm();
}
