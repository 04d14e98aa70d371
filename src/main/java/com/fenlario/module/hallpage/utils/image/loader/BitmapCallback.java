package com.fenlario.module.hallpage.utils.image.loader;

import android.graphics.Bitmap;

/**
 * Receives a bitmap that BitmapLoader loaded.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
