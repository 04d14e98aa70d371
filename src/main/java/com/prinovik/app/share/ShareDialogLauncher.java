package com.prinovik.app.share;

import android.app.Activity;

/**
 * Shares the room with friends through the system's share chooser.
 */
public class ShareDialogLauncher {
    private final Activity activity;

    public ShareDialogLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch() {
        ShareActionHelper helper = new ShareActionHelper(activity);
        helper.show();
        helper.release();
    }
}
