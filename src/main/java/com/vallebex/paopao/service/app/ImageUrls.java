package com.vallebex.paopao.service.app;

import android.text.TextUtils;

/**
 * Builds the addresses of the app's images.
 */
public final class ImageUrls {

    private ImageUrls() {
    }

    /**
     * Asks the image host for the image at the given size: w and h parameters are added for the
     * sides that are positive. An empty url, or no positive side, leaves the url as it is.
     */
    public static String resize(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || (width <= 0 && height <= 0)) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        if (width > 0) {
            builder.append(separator).append("w=").append(width);
            separator = '&';
        }
        if (height > 0) {
            builder.append(separator).append("h=").append(height);
        }
        return builder.toString();
    }
}
