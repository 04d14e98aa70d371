package com.prinovik.app.room.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The rank entry of the room's toolbar; its look comes from the layout, a tap opens the room's
 * rank pages.
 */
public class RoomRankIconView extends FrameLayout {
    public RoomRankIconView(Context context) {
        super(context);
    }

    public RoomRankIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
