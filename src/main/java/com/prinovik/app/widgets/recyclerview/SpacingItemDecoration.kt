/*
 * Gives each RecyclerView item the same four pixel offsets set at construction, written into
 * outRect for every item whatever its position.
 */
package com.prinovik.app.widgets.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same gaps (in pixels) around every item.
 */
class SpacingItemDecoration(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
