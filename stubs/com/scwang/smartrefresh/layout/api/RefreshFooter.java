// Stands in for SmartRefreshLayout 1.x's RefreshFooter (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view under the content that shows the loading of more.
 */
public interface RefreshFooter {
    default View getView() {
        return this instanceof View ? (View) this : null;
    }
}
