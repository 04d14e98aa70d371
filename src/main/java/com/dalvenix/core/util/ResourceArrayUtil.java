package com.dalvenix.core.util;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads resource ids out of typed arrays (for example an array of level drawables).
 */
public final class ResourceArrayUtil {

    private ResourceArrayUtil() {
    }

    /**
     * Returns the resource id at index of the array, or 0 when the index is outside the array or
     * the item is not a resource reference.
     */
    public static int getResourceId(Context context, int arrayRes, int index) {
        if (context == null || index < 0) {
            return 0;
        }
        TypedArray array = context.getResources().obtainTypedArray(arrayRes);
        try {
            if (index >= array.length()) {
                return 0;
            }
            return array.getResourceId(index, 0);
        } finally {
            array.recycle();
        }
    }
}
