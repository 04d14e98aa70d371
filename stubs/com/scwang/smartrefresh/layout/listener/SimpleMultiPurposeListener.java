// Stands in for SmartRefreshLayout 1.x's SimpleMultiPurposeListener (com.scwang.smartrefresh.layout.listener).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A listener whose callbacks do nothing until overridden.
 */
public class SimpleMultiPurposeListener implements OnRefreshListener {
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
