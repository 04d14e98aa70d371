// Stands in for vlayout's LayoutHelper (com.alibaba.android.vlayout): how one sub-adapter's items are laid out.
package com.alibaba.android.vlayout;

/**
 * Lays out the items of one DelegateAdapter.Adapter: this stand-in says how many items share a
 * row (VirtualLayoutManager gives each item its share of the row).
 */
public abstract class LayoutHelper {
    private int itemCount;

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
}
