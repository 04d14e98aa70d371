// Stands in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout), over RecyclerView's GridLayoutManager.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lays out a DelegateAdapter's sections one after the other, vertically: each item takes the share
 * of the row that its section's LayoutHelper gives it (a whole row, or 1/spanCount of it).
 */
public class VirtualLayoutManager extends GridLayoutManager {
    /**
     * Row width in spans: divisible by 1, 2, 3, 4 and 6 items a row.
     */
    static final int SPANS = 12;

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public VirtualLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, SPANS, orientation, reverseLayout);
    }

    void attach(final DelegateAdapter adapter) {
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = adapter.findLayoutHelper(position);
                int span = helper == null ? 1 : helper.getSpanCount();
                return span <= 1 ? SPANS : Math.max(1, SPANS / span);
            }
        });
    }
}
