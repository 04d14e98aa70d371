package com.prinovik.app.user.ui.mewo.zone;

import com.prinovik.app.widgets.dialog.DialogConfirmListener;
import com.vallebex.paopao.service.user.UserBean2;

/**
 * Confirming the removal takes the player off the blacklist at the server.
 */
class BlacklistRemoveListener implements DialogConfirmListener {
    private final UserBean2 user;

    BlacklistRemoveListener(UserBean2 user) {
        this.user = user;
    }

    @Override
    public void onConfirm() {
        ZonePresenter.setBlacklisted(user, false);
    }
}
