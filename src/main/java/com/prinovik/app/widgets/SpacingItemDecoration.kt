/*
 * Sets RecyclerView item offsets so cells get spacing by column. The column is the span index for
 * staggered grids, otherwise the adapter position, reduced modulo the span count read from the
 * current layout manager. In vertical mode each item gets horizontal offsets by column, top
 * spacing in the first row and bottom spacing always. The other mode requires a
 * FlexboxLayoutManager and adds top spacing once it has flex lines.
 */
package com.prinovik.app.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager

class SpacingItemDecoration(private val spacing: Int, private val spanCount: Int,
                            private val vertical: Boolean) : RecyclerView.ItemDecoration() {

    private fun getSpanCount(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager
        return when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> -1
        }
    }

    /**
     * Staggered grids place items in whichever span has room, so the adapter position does not
     * tell the column and the span index from the layout params is used instead.
     */
    private fun getSpanIndex(view: View, parent: RecyclerView): Int {
        var position = parent.getChildAdapterPosition(view)
        if (parent.layoutManager is StaggeredGridLayoutManager) {
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            position = layoutParams.spanIndex
        }
        return position
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = getSpanCount(parent)

        val position = parent.getChildAdapterPosition(view)
        // For a 3-span grid, adapter position 7 gives column 7 % 3 = 1.
        val column = getSpanIndex(view, parent) % spanCount
        if (vertical) {
            outRect.left = this.spanCount - column * this.spanCount / spanCount
            outRect.right = (column + 1) * this.spanCount / spanCount
            // Only positions below the span count (the first row when each item takes one span)
            // get top spacing; bottom spacing on every item leaves a single gap between rows.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * this.spanCount / spanCount
            outRect.right = this.spanCount - (column + 1) * this.spanCount / spanCount
            if ((parent.layoutManager as FlexboxLayoutManager).flexLines.size > 0) {
                outRect.top = spacing
            }
        }
    }
}
