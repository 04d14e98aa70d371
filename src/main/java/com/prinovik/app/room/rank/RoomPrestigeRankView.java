package com.prinovik.app.room.rank;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The room's prestige (wealth) rank page (opens on the wealth tab).
 */
public class RoomPrestigeRankView extends RoomRankView {
    public RoomPrestigeRankView(Context context, AttributeSet attrs) {
        super(context, attrs, 1);
    }
}
