// Stand-in for com.kerry.image.loader.ImageLoaderStrategy of the com.kerry utility library (not served).
package com.kerry.image.loader;

import android.widget.ImageView;

/**
 * The image loader as ImageLoader.getLoader() gives it.
 */
public interface ImageLoaderStrategy {
    void loadImage(ImageView view, String url, int placeholder);
}
