// Stands in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view above the content that follows a pull and shows the refresh.
 */
public interface RefreshHeader {
    default View getView() {
        return this instanceof View ? (View) this : null;
    }

    /**
     * The pull moved the content offset pixels down.
     */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /**
     * The refresh started.
     */
    default void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }
}
