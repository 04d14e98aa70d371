package com.prinovik.app.egg.service;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.IService;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.egg.R;
import com.prinovik.app.egg.ui.EggDialog;
import com.prinovik.app.room.event.RoomEvent;
import com.vallebex.paopao.service.gift.GiftService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The egg module's service, registered and preloaded by EggInit: shows the egg panel in a window
 * over the activity on top; a tap on the panel's empty area closes it. Starting, it has the gift
 * list loaded, which the panel's prizes are shown from.
 */
public class EggModuleService extends BaseService implements com.prinovik.app.egg.serviceapi.EggModuleService {
    private Dialog panel;

    @Override
    public void onStart(IService... args) {
        EventCenter.register(this);
        ServiceContainer.preloadService(GiftService.class);
    }

    @Override
    public void showEggPanel() {
        Activity activity = BaseApp.gStack.topActivity();
        if (activity == null || activity.isFinishing() || (panel != null && panel.isShowing())) {
            return;
        }
        panel = new Dialog(activity, R.style.EggPanel);
        panel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        panel.setContentView(new EggDialog(activity));
        panel.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        panel.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyAreaClick(RoomEvent.EggEmptyAreaClick event) {
        if (panel != null) {
            panel.dismiss();
            panel = null;
        }
    }
}
