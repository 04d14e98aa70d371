package com.prinovik.app.room.home.pattern.choice;

import androidx.recyclerview.widget.GridLayoutManager;

public final class PatternSpanLookup extends GridLayoutManager.SpanSizeLookup {

    PatternSpanLookup() {
    }

    // The title row at position 0 spans all three columns.
    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 3 : 1;
    }
}
