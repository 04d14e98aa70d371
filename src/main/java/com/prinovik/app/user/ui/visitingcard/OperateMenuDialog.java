/*
 * Builds an AlertDialog titled with the player's name and two items: report, and a blacklist item
 * whose label depends on the player's friendType. Tapping an item calls the listener, with index 0
 * reporting and the other index running the blacklist action. Taps are ignored while no listener
 * is set.
 */
package com.prinovik.app.user.ui.visitingcard;

import android.app.Activity;
import android.app.AlertDialog;

import com.vallebex.paopao.service.user.UserBean2;

/**
 * The more menu of another player's zone: report the player, or put them on (or take them off)
 * the blacklist.
 */
public class OperateMenuDialog {
    public interface OnOperateListener {
        void onReport();

        void onBlacklist();
    }

    private final Activity activity;
    private final UserBean2 player;
    private long userId;
    private String userName = "";
    private OnOperateListener listener;
    private boolean fromZone;
    private AlertDialog dialog;

    public OperateMenuDialog(Activity activity, UserBean2 player) {
        this.activity = activity;
        this.player = player;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOperateListener(OnOperateListener listener) {
        this.listener = listener;
    }

    public void setFromZone(boolean fromZone) {
        this.fromZone = fromZone;
    }

    public void show() {
        // friendType -1, which ZonePresenter.setBlacklisted writes on success, marks a blacklisted
        // player; a null player always gets the add label.
        boolean blacklisted = player != null && player.friendType == -1;
        // Index 0 is always report and index 1 the blacklist item, matching the which test below.
        String[] items = {"举报", blacklisted ? "移出黑名单" : "拉黑"};
        dialog = new AlertDialog.Builder(activity)
                .setTitle(userName)
                .setItems(items, (d, which) -> {
                    // Checked at tap time, so a listener set after show still takes effect.
                    if (listener == null) {
                        return;
                    }
                    if (which == 0) {
                        listener.onReport();
                    } else {
                        listener.onBlacklist();
                    }
                })
                .create();
        // Each show builds a new dialog and replaces the stored one, so dismiss closes only the
        // latest.
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before the first show.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
