// Stand-in for com.kerry.utils.BitmapUtil of the com.kerry utility library (not served): bitmap scaling.
package com.kerry.utils;

import android.graphics.Bitmap;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * The bitmap scaled to the given width and height in pixels.
     */
    public static Bitmap scale(Bitmap bitmap, float width, float height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
    }
}
