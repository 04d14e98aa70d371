// Stand-in for com.kerry.image.loader.ImageLoaderFactory of the com.kerry utility library (not served).
package com.kerry.image.loader;

/**
 * Gives the image loader.
 */
public final class ImageLoaderFactory {
    private ImageLoaderFactory() {
    }

    public static ImageLoader getLoader() {
        return ImageLoader.getInstance();
    }
}
