package com.prinovik.app.gift.view;

import android.app.Dialog;
import android.content.Context;

import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.service.user.UserService;

/**
 * The gold charge dialog of the gift panel: refresh shows the balance again.
 */
public class GoldChargeDialog extends Dialog {
    public GoldChargeDialog(Context context) {
        super(context);
        refresh();
    }

    public void refresh() {
        setTitle(String.valueOf(ServiceContainer.get(UserService.class).getUserSession().getUserInfo().getGold()));
    }
}
