/*
 * Builds an AlertDialog from the stored message when shown. OK routes through ARouter to the
 * authentication activity with authType as an int extra, and cancel only closes the dialog. Call
 * the setters before show, because show reads the fields only while building.
 */
package com.prinovik.app.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Asks the player to authenticate first; confirming opens the authentication of the given kind
 * (54 real-person).
 */
public class AuthDialog {
    private final Context context;
    private final int authType;
    /**
     * Empty unless setMessage is called before show.
     */
    private String message = "";
    private boolean cancelOnTouchOutside = true;

    public AuthDialog(Context context, int authType) {
        this.context = context;
        this.authType = authType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> ARouter.getInstance()
                        .build("/user/ui/auth/AuthActivity").withInt("authType", authType).navigation(context))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // True by default, so a tap outside closes the dialog unless it was turned off.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }
}
