// Stands in for SmartRefreshLayout 1.x's OnMultiPurposeListener (com.scwang.smartrefresh.layout.listener).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called for a refresh and for a load of more.
 */
public interface OnMultiPurposeListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
