package com.prinovik.app.widgets.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
        int half = horizontalSpace / 2;
        int halfV = verticalSpace / 2;
        outRect.set(half, halfV, half, halfV);
        if (includeEdge) {
            outRect.set(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace);
        }
    }
}
