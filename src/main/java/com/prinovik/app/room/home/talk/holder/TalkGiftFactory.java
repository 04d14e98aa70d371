package com.prinovik.app.room.home.talk.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A factory of gift rows: their holders keep the message's id, its data and the row's context.
 */
public abstract class TalkGiftFactory extends TalkFactory {
    public abstract TalkGiftHolder onCreateGiftHolder(ViewGroup parent);

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return onCreateGiftHolder(parent);
    }
}
