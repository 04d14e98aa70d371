/*
 * Reuses the two-line room card but overrides the gender hook, so bindData always hides the gender
 * icon.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;

public class HiddenGenderRoomCard extends RoomListItemTwoCard {

    public HiddenGenderRoomCard(Context context) {
        super(context);
    }

    @Override
    public boolean showGenderIcon() {
        return false;
    }
}
