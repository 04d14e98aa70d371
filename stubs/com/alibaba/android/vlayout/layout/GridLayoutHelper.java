// Stands in for vlayout's GridLayoutHelper (com.alibaba.android.vlayout.layout).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * spanCount items side by side per row.
 */
public class GridLayoutHelper extends LayoutHelper {
    private final int spanCount;
    private int gap;
    private boolean autoExpand = true;

    public GridLayoutHelper(int spanCount) {
        this(spanCount, -1, 0);
    }

    public GridLayoutHelper(int spanCount, int itemCount, int gap) {
        this.spanCount = Math.max(1, spanCount);
        this.gap = gap;
        setItemCount(itemCount);
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }

    public int getGap() {
        return gap;
    }

    /**
     * Whether the items of a last, incomplete row widen to fill it; this stand-in keeps each item
     * at its 1/spanCount share either way.
     */
    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    public boolean isAutoExpand() {
        return autoExpand;
    }

    public void setVGap(int px) {
        gap = px;
    }

    public void setHGap(int px) {
        gap = px;
    }
}
