// Stands in for SmartRefreshLayout 1.x's OnMultiPurposeListener (com.scwang.smartrefresh.layout.listener).
package com.scwang.smartrefresh.layout.listener;

/**
 * Called for a refresh and for a load of more.
 */
public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener {
}
