/*
 * Changes behaviour for an Activity whose simple class name is "RoomActivity", so a class with
 * that name in any package matches.
 */
package com.prinovik.app.utils;

import android.app.Activity;
import android.view.View;

import com.vallebex.paopao.service.im.event.ImMessages;
import com.prinovik.app.R;
import com.dalvenix.core.Logger;

public class RoomActivityUtils {

    public static void applyRoomBackground(Activity activity, View view) {
        String simpleName = activity.getClass().getSimpleName();
        if (simpleName.equals("RoomActivity")) {
            view.setBackgroundResource(R.drawable.im_dialog_bg);
        }
    }

    public static void handleBackPressed(Activity activity) {
        String simpleName = activity.getClass().getSimpleName();
        if (simpleName.equals("RoomActivity")) {
            // A room Activity posts an ExitRoomMessage through Logger.post in place of the normal
            // back handling.
            Logger.post(new ImMessages.ExitRoomMessage());
        } else {
            activity.onBackPressed();
        }
    }
}
