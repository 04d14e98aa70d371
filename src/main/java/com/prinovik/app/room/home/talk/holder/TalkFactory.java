package com.prinovik.app.room.home.talk.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.EventCenter;
import com.prinovik.app.user.event.UserEvent;

/**
 * Makes the rows of one kind of talk message in the room's chat list (RoomTalkAdapter registers
 * one factory per message type).
 */
public abstract class TalkFactory {
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public void release() {
    }

    /**
     * Opens the player's card in the room.
     */
    protected void openUserCard(long playerId) {
        EventCenter.post(new UserEvent.ShowUserInfoEvent(playerId, true));
    }
}
