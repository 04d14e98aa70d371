/*
 * Draws one chair of the room from a ChairBean. bind picks one of three looks (seated player,
 * locked, empty), and hide removes the chair from layout.
 */
package com.prinovik.app.room.home.chair.userchair;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.modules.room.R;
import com.vallebex.paopao.service.room.bean.ChairBean;

import proto.nano.RoomProto;

/**
 * One chair of the room: the seated player's avatar and name, or the empty or locked seat.
 */
public class ChairItemView extends LinearLayout {
    private final ImageView avatarView;
    private final TextView nameView;

    public ChairItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.room_chair_item, this, true);
        avatarView = findViewById(R.id.room_chair_avatar);
        nameView = findViewById(R.id.room_chair_name);
    }

    public void bind(ChairBean bean, int position) {
        // The chair is made visible again on every bind, so a chair hidden earlier comes back once
        // it is bound.
        setVisibility(View.VISIBLE);
        RoomProto.ChairInfo chair = bean.getChair();
        // A seated player is checked before the status, so an occupied chair shows the player even
        // if its status is 1.
        if (chair.player != null) {
            nameView.setText(chair.player.name);
            ImageLoader.load(getContext(), chair.player.icon, avatarView, true);
        } else if (chair.status == 1) {
            nameView.setText(getContext().getString(R.string.room_chair_locked));
            ImageLoader.load(getContext(), R.drawable.lock, avatarView);
        } else {
            // Any other status with no player counts as empty and is labelled with the position
            // passed in.
            nameView.setText(getContext().getString(R.string.room_chair_index, position));
            ImageLoader.load(getContext(), R.drawable.room_chair_empty, avatarView);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
