/*
 * Keeps a row's view for RecyclerView with the Context passed in, so subclasses can use mContext
 * while binding the row.
 */
package com.prinovik.app.widgets.recyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView row with its context.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected final Context mContext;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }
}
