package com.vallebex.paopao.service.app;

import android.text.TextUtils;

import com.vallebex.paopao.service.app.config.AppUrlConfig;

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

    /**
     * The address of an image path the server gave: a full address stays as it is, a relative
     * path goes under the web host (AppUrlConfig; left relative while that is not set).
     */
    public static String getFullUrl(String path) {
        String host = AppUrlConfig.getWebHost();
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")
                || host.isEmpty()) {
            return path;
        }
        return host + (path.startsWith("/") ? "" : "/") + path;
    }

    public static String buildImageUrl(String path) {
        return getFullUrl(path);
    }

    /**
     * The full address of the image at size x size pixels; size 0 asks for the original.
     */
    public static String getSizedUrl(String path, int size) {
        return resize(getFullUrl(path), size, size);
    }

    /**
     * The full address of an intimate background's picture.
     */
    public static String getIntimateImageUrl(long imageId) {
        return getFullUrl("intimate/" + imageId + ".png");
    }
}
