// Stands in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

/**
 * The view shown above the content while refreshing.
 */
public interface RefreshHeader {
}
