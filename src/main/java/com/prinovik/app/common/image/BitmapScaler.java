package com.prinovik.app.common.image;

import android.graphics.Bitmap;

/**
 * Scales bitmaps to a given size.
 */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    /**
     * Scales to exactly width × height. A bitmap already that size, or a non-positive size, is
     * returned as it is.
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        scaled.setDensity(bitmap.getDensity());
        return scaled;
    }

    /**
     * Scales to the height, keeping the aspect ratio (the width is rounded, at least 1).
     */
    public static Bitmap scale(Bitmap bitmap, int height) {
        if (bitmap == null || height <= 0 || bitmap.getHeight() <= 0) {
            return bitmap;
        }
        int width = Math.max(1, Math.round((float) bitmap.getWidth() * height / bitmap.getHeight()));
        return scale(bitmap, width, height);
    }
}
