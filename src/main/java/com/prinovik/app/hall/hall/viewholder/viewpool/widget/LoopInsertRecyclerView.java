package com.prinovik.app.hall.hall.viewholder.viewpool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A self-driving vertical list that moves up by one row on each tick (the row on top at the time);
 * items inserted at the top come into view when the list is scrolled back to 0.
 */
public class LoopInsertRecyclerView extends LoopScrollRecyclerView {

    public LoopInsertRecyclerView(Context context) {
        super(context);
        setDirection(VERTICAL);
    }

    public LoopInsertRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDirection(VERTICAL);
    }

    public LoopInsertRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDirection(VERTICAL);
    }

    @Override
    public void scrollOneStep() {
        View first = getChildAt(0);
        if (first != null) {
            smoothScrollBy(0, first.getHeight());
        }
    }
}
