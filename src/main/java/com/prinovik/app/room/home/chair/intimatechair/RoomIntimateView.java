/*
 * Lays out the intimate room's two seats side by side, owner first. Each seat is a
 * RoomIntimateItemView built here and exposed as a final field for callers to fill.
 */
package com.prinovik.app.room.home.chair.intimatechair;

import android.content.Context;
import android.widget.LinearLayout;

import com.prinovik.app.room.home.chair.intimatechair.bgadapter.RoomIntimateItemView;

/**
 * The two seats of an intimate room: the owner's and the partner's.
 */
public class RoomIntimateView extends LinearLayout {
    public final RoomIntimateItemView mOwnerHeader;
    public final RoomIntimateItemView mIntimateHeader;

    public RoomIntimateView(Context context) {
        super(context);
        mOwnerHeader = new RoomIntimateItemView(context);
        mIntimateHeader = new RoomIntimateItemView(context);
        // Width 0 with weight 1 on both seats gives each one half of the row.
        addView(mOwnerHeader, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mIntimateHeader, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
