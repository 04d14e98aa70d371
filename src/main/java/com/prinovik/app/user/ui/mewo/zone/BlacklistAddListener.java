package com.prinovik.app.user.ui.mewo.zone;

import com.prinovik.app.widgets.dialog.DialogConfirmListener;
import com.vallebex.paopao.service.user.UserBean2;

/**
 * Confirming the blacklist question puts the player on the blacklist at the server.
 */
class BlacklistAddListener implements DialogConfirmListener {
    private final UserBean2 user;

    BlacklistAddListener(UserBean2 user) {
        this.user = user;
    }

    @Override
    public void onConfirm() {
        ZonePresenter.setBlacklisted(user, true);
    }
}
