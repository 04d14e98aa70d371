// Stands in for vlayout's LayoutHelper (com.alibaba.android.vlayout): how one sub-adapter's items are laid out.
package com.alibaba.android.vlayout;

/**
 * Lays out the items of one DelegateAdapter.Adapter: this stand-in says how many items share a
 * row (VirtualLayoutManager gives each item its share of the row).
 */
public abstract class LayoutHelper {
    private int itemCount;
    private final int[] margins = new int[4];

    /**
     * Items side by side in one row; 1 lays them out one per row.
     */
    public int getSpanCount() {
        return 1;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * The space around the sub-adapter's items: left, top, right, bottom in pixels.
     */
    public int[] getMargins() {
        return margins;
    }

    public void setMarginLeft(int px) {
        margins[0] = px;
    }

    public void setMarginTop(int px) {
        margins[1] = px;
    }

    public void setMarginRight(int px) {
        margins[2] = px;
    }

    public void setMarginBottom(int px) {
        margins[3] = px;
    }
}
