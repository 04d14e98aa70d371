// Stand-in for com.kerry.bitmap.BitmapUtils of the com.kerry utility library (not served): bitmap scaling.
package com.kerry.bitmap;

import android.graphics.Bitmap;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The bitmap scaled to the given width and height in pixels.
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }
}
