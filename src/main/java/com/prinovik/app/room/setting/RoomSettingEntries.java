/*
 * Builds the room screen's entry bar in one call: it inflates the bar into the parent, then sets
 * each entry's visibility from the current player's role and the room pattern read at that moment.
 * Nothing here updates visibility afterwards, so the entries keep what was computed during addTo.
 */
package com.prinovik.app.room.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.setting.intimatebg.IntimateBgDialog;
import com.vallebex.paopao.service.room.IRoomService;

/**
 * The room screen's controls for the parts that nothing else opens: room settings (owner and
 * admins), the intimate background (the owner of an intimate room) and the hour rank entry.
 */
public final class RoomSettingEntries {
    /** The intimate room patterns (RoomIntimatePattern, SecondIntimatePattern). */
    private static final int PATTERN_INTIMATE = 21;
    private static final int PATTERN_SECOND_INTIMATE = 60;

    private RoomSettingEntries() {
    }

    public static void addTo(final FragmentActivity activity, ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent's layout params apply and the explicit
        // addView below does the attaching.
        View bar = LayoutInflater.from(activity).inflate(R.layout.room_setting_entries, parent, false);
        parent.addView(bar);
        RoomPermissionPresenter permission = new RoomPermissionPresenter();
        View settings = bar.findViewById(R.id.room_entry_settings);
        settings.setVisibility(permission.isOwner() || permission.isAdmin() ? View.VISIBLE : View.GONE);
        settings.setOnClickListener(v -> activity.startActivity(new Intent(activity, RoomSettingActivity.class)));
        IRoomService room = ServiceContainer.get(IRoomService.class);
        int pattern = room.getRoomSession().getRoomInfo().getRoomPattern();
        View intimate = bar.findViewById(R.id.room_entry_intimate_bg);
        // Owner only, and only for pattern 21 or 60: an admin in pattern 21, or the owner in any
        // other pattern, gets the entry hidden.
        intimate.setVisibility(permission.isOwner() && (pattern == PATTERN_INTIMATE || pattern == PATTERN_SECOND_INTIMATE) ? View.VISIBLE : View.GONE);
        // The dialog is opened only from the callback given to queryIntimateImages, not directly
        // on the tap.
        intimate.setOnClickListener(v -> room.getRoomBasicMgr().getRoomSettingCtrl().queryIntimateImages(
                () -> new IntimateBgDialog().show(activity.getSupportFragmentManager(), "IntimateBgDialog")));
    }
}
