/*
 * Builds a dialog from the current room session's RoomInfo. It fills the name, ID, online count
 * and welcome notice once, at construction, so these do not update while the dialog is open.
 */
package com.prinovik.app.room.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.modules.room.R;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.session.RoomInfo;

/**
 * The room's info over a dimmed screen: name, ID, online count and welcome notice of the room the
 * player is in. A tap closes it.
 */
public class RoomDimDialog extends Dialog {

    public RoomDimDialog(Activity activity) {
        super(activity);
        // The no-title feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.room_dim_dialog);
        // The ID line prefers getId2 and falls back to getRoomId when getId2 is 0; for example,
        // id2 0 and room id 5 gives "ID 5".
        RoomInfo info = ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo();
        ((TextView) findViewById(R.id.room_dim_name)).setText(info.getName());
        ((TextView) findViewById(R.id.room_dim_id)).setText("ID " + (info.getId2() != 0 ? info.getId2() : info.getRoomId()));
        ((TextView) findViewById(R.id.room_dim_online)).setText(getContext().getString(R.string.room_dim_online, info.getOnlineNum()));
        ((TextView) findViewById(R.id.room_dim_notice)).setText(info.getWelcomeNotice());
        findViewById(R.id.room_dim_root).setOnClickListener(v -> dismiss());
    }

    public void setDimAmount(float amount) {
        // Sets how dark the screen behind the dialog is, from 0 for no dimming to 1 for black.
        getWindow().setDimAmount(amount);
    }
}
