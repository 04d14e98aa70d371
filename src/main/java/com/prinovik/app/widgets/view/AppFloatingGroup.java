package com.prinovik.app.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.service.room.RoomService2;

/**
 * The floating view of the room the player is in, over screens outside the room: enter goes back
 * into it, leave leaves it. It shows only while the player is in a room.
 */
public class AppFloatingGroup extends LinearLayout {
    public interface OnFloatClickListener {
        void onEnter();

        void onLeave();
    }

    private OnFloatClickListener listener;

    public AppFloatingGroup(Context context) {
        this(context, null);
    }

    public AppFloatingGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        TextView enter = new TextView(context);
        enter.setText("回到房间");
        enter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEnter();
                }
            }
        });
        TextView leave = new TextView(context);
        leave.setText("离开");
        leave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeave();
                }
                setVisibility(GONE);
            }
        });
        addView(enter);
        addView(leave);
    }

    public void setOnFloatClickListener(OnFloatClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the view when the player is in a room.
     */
    public void resumeFloat() {
        long roomId = ServiceContainer.get(RoomService2.class).getRoomSession().getRoomBaseInfo().getRoomId();
        setVisibility(roomId != 0 ? VISIBLE : GONE);
    }

    public void stopFloat() {
        setVisibility(GONE);
    }
}
