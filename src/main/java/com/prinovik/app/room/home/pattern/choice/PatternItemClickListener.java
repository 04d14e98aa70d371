/*
 * Handles taps on pattern rows, holding the pattern, adapter and holder bound in
 * PatternAdapter.onBindViewHolder. It consults the adapter's shared RepeatClickFilter and, when a
 * tap is not a repeat, starts the adapter's switch flow.
 */
package com.prinovik.app.room.home.pattern.choice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.util.RepeatClickFilter;

import proto.nano.RankItem.RoomPattern;

final class PatternItemClickListener
        implements View.OnClickListener {

    final RoomPattern pattern;
    final PatternAdapter adapter;
    final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View it) {
        RepeatClickFilter clickFilter = PatternAdapter.getClickFilter(adapter);
        View view = holder.itemView;
        // The row view's id is the key given to the filter, with a window of 500, the same as for
        // game rows.
        if (clickFilter.isRepeatClick(view.getId(), 500)) {
            return;
        }
        PatternAdapter.selectPattern(adapter, pattern);
    }

    PatternItemClickListener(RoomPattern pattern, PatternAdapter adapter, RecyclerView.ViewHolder holder) {
        this.pattern = pattern;
        this.adapter = adapter;
        this.holder = holder;
    }
}
