// Stands in for vlayout's LinearLayoutHelper (com.alibaba.android.vlayout.layout).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * One item per row, top to bottom.
 */
public class LinearLayoutHelper extends LayoutHelper {
    public LinearLayoutHelper() {
    }
}
