package com.prinovik.app.widgets.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a chat list that draws one item of type T; rows override bind and call it first.
 */
public class ChatMessageHolder<T> extends RecyclerView.ViewHolder {
    public ChatMessageHolder(View itemView) {
        super(itemView);
    }

    public void bind(T data) {
    }
}
