package com.prinovik.app.share;

import android.app.Activity;
import android.content.Intent;

import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.modules.room.R;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.session.RoomInfo;

/**
 * Shares the room the player is in: a text with the room's name and ID, handed to the app of a
 * share button (when it is installed) or to the system's share chooser.
 */
public class ShareActionHelper {
    public final ShareActionProvider shareActionProvider = new ShareActionProvider();
    private Activity activity;

    public ShareActionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the system's share chooser with the room's text.
     */
    public void show() {
        shareActionProvider.share(null);
    }

    public void release() {
        activity = null;
    }

    /**
     * Sends the room's text to an app.
     */
    public class ShareActionProvider {
        /**
         * To the app of this package, or to the chooser when it is null or not installed.
         */
        public void share(String targetPackage) {
            if (activity == null) {
                return;
            }
            RoomInfo info = ServiceContainer.get(RoomService2.class).getRoomSession().getRoomInfo();
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.room_share_text, info.getName(),
                    info.getId2() != 0 ? info.getId2() : info.getRoomId()));
            if (targetPackage != null) {
                send.setPackage(targetPackage);
                if (send.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(send);
                    return;
                }
                send.setPackage(null);
            }
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.room_share_title)));
        }
    }
}
