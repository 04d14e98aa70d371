package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;

import com.prinovik.app.modules.hall.R;

/**
 * The scroll card's rows: the broadcasts repeated without end, one 32dp row each.
 */
public class BroadcastScrollAdapter extends BroadcastFriendAdapter {
    public BroadcastScrollAdapter(Context context) {
        super(context, R.layout.hall_card_broadcast_scroll_item, true);
    }
}
