// Stands in for vlayout's SingleLayoutHelper (com.alibaba.android.vlayout.layout).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * One item across the whole row.
 */
public class SingleLayoutHelper extends LayoutHelper {
}
