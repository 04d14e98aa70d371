package com.prinovik.app.widgets.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Leaves space around the items of a list or grid: space on every side of each item, or
 * (with two sizes) horizontalSpace to the left and right and verticalSpace above and below.
 * includeEdge keeps the same space at the list's outer edges; without it the outer edges get none
 * on the first row/column.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpace;
    private final int horizontalSpace;
    private final boolean includeEdge;

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this(space, space, includeEdge);
    }

    public SpaceItemDecoration(int verticalSpace, int horizontalSpace, boolean includeEdge) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount()
                : lm instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) lm).getSpanCount() : 1;
        boolean horizontal = lm != null && lm.canScrollHorizontally();
        int column = view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                ? ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() : position % spanCount;
        boolean firstRow = position < spanCount;
        int across = horizontal ? verticalSpace : horizontalSpace;
        int along = horizontal ? horizontalSpace : verticalSpace;
        int start;
        int end;
        int before;
        int after = 0;
        if (includeEdge) {
            start = across - column * across / spanCount;
            end = (column + 1) * across / spanCount;
            before = firstRow ? along : 0;
            after = along;
        } else {
            start = column * across / spanCount;
            end = across - (column + 1) * across / spanCount;
            before = firstRow ? 0 : along;
        }
        if (horizontal) {
            outRect.set(before, start, after, end);
        } else {
            outRect.set(start, before, end, after);
        }
    }
}
