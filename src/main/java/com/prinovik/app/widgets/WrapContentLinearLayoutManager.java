package com.prinovik.app.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.log.Logger;

/**
 * A LinearLayoutManager that survives the adapter changing its data between a notify and the next
 * layout (RecyclerView's "inconsistency detected"): the layout is logged and skipped instead of
 * crashing.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.warn("WrapContentLinearLayoutManager", "layout skipped: %s", e.getMessage());
        }
    }
}
