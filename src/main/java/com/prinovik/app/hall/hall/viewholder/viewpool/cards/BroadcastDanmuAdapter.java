package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;

import com.prinovik.app.modules.hall.R;

/**
 * The danmu card's bubbles: the broadcasts repeated without end along its three lanes.
 */
public class BroadcastDanmuAdapter extends BroadcastFriendAdapter {
    public BroadcastDanmuAdapter(Context context) {
        super(context, R.layout.hall_card_broadcast_danmu_item, true);
    }
}
