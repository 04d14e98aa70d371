// Stand-in for com.kerry.image.loader.BitmapCallback of the com.kerry utility library (not served).
package com.kerry.image.loader;

import android.graphics.Bitmap;

/**
 * Gets a bitmap that ImageLoader.loadBitmap loaded, or the failure's code.
 */
public interface BitmapCallback {
    void onLoaded(Bitmap bitmap);

    void onFailed(int code);
}
