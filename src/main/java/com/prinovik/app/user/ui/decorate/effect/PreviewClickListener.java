/*
 * Click handler shared by every card's preview button. It ignores the clicked view and posts an
 * EnterRoomEvent, built from the signed-in user's id and false, through Logger.post.
 */
package com.prinovik.app.user.ui.decorate.effect;

import android.view.View;

import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.session.MasterProfile;
import com.vallebex.paopao.service.user.session.UserSession;
import com.prinovik.app.room.event.RoomEvents.EnterRoomEvent;
import com.dalvenix.core.Logger;
import com.dalvenix.core.service.ServiceContainer;

final class PreviewClickListener implements View.OnClickListener {
    public static final PreviewClickListener INSTANCE = new PreviewClickListener();

    PreviewClickListener() {
    }

    @Override
    public final void onClick(View it) {
        UserService userService = ServiceContainer.get(UserService.class);
        UserSession userSession = userService.getUserSession();
        MasterProfile masterProfile = userSession.getMasterProfile();
        // The room event is keyed by the current user's own id, not by the effect on the card.
        long id = masterProfile.getId();
        Logger.post(new EnterRoomEvent(id, false));
    }
}
