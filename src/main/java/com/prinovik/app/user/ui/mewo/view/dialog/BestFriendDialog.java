/*
 * A plain dialog whose content is inflated from user_dialog_best_friend; callers fill the detail
 * view it returns.
 */
package com.prinovik.app.user.ui.mewo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.prinovik.app.modules.user.R;
import com.prinovik.app.user.ui.mewo.view.BestFriendDetailView;

/**
 * A best friend's card (BestFriendDetailView) in a dialog.
 */
public class BestFriendDialog extends Dialog {
    private final View contentView;

    public BestFriendDialog(Context context) {
        super(context);
        // With a null root, the inflated view gets its layout params once it is set as the
        // dialog's content.
        contentView = getLayoutInflater().inflate(R.layout.user_dialog_best_friend, null);
        setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public BestFriendDetailView getDetailView() {
        // Looked up in the dialog on each call.
        return findViewById(R.id.view_best_friend_detail);
    }
}
