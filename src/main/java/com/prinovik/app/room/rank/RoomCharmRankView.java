package com.prinovik.app.room.rank;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The room's charm rank page (opens on the charm tab).
 */
public class RoomCharmRankView extends RoomRankView {
    public RoomCharmRankView(Context context, AttributeSet attrs) {
        super(context, attrs, 2);
    }
}
