/*
 * Keeps the texts and the outside-touch flag set before show, and builds a new AlertDialog from
 * them on each show, closing any earlier one first. Taps on the buttons go only to the listener,
 * so the dialog stays up until dismiss is called.
 */
package com.prinovik.app.common;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A question with confirm and cancel buttons; the listener hears which was tapped.
 */
public class CommonDialog {
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    private final Context context;
    private final DialogListener listener;
    /**
     * The texts default to empty. Setters called after show take effect only at the next show.
     */
    private CharSequence content = "";
    private CharSequence confirmText = "";
    private CharSequence cancelText = "";
    private boolean canceledOnTouchOutside = true;
    private AlertDialog dialog;

    public CommonDialog(Context context, DialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setConfirmText(CharSequence text) {
        this.confirmText = text;
    }

    public void setCancelText(CharSequence text) {
        this.cancelText = text;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // Dismissing first keeps at most one of this object's dialogs on screen when show is
        // called twice.
        dismiss();
        dialog = new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(confirmText, null)
                .setNegativeButton(cancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // AlertDialog's buttons exist only once it is shown, so their click listeners are replaced
        // after show. This takes the place of the builder's close-on-click.
        dialog.show();
        // The buttons leave closing to the listener.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.onConfirm());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onCancel());
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
