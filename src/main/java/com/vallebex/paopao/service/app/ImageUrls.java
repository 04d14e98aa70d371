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

    /**
     * The address of the image of this id on the image host.
     */
    public static String getImageUrl(long imageId) {
        return getFullUrl("image/" + imageId);
    }

    /**
     * The full address of the image at the width (0 for the original).
     */
    public static String getResizedUrl(String path, int width) {
        return resize(getFullUrl(path), width, 0);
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
     * A player's zone cover made from the image path (the avatar when the player set no cover);
     * type 1 asks for the large cover.
     */
    public static String getCoverUrl(String path, int type) {
        return type == 1 ? resize(getFullUrl(path), 750, 610) : getFullUrl(path);
    }

    /**
     * An avatar at size x size pixels; 0 the original.
     */
    public static String getAvatarUrl(String path, int size) {
        return getSizedUrl(path, size);
    }

    /**
     * The tag image the server keeps under the name.
     */
    public static String getTagUrl(String name) {
        return getFullUrl("tag/" + name + ".png");
    }

    /**
     * A photo-wall photo's address; the id makes a replaced photo a new address.
     */
    public static String buildImageUrl(String path, long id) {
        String url = getFullUrl(path);
        return TextUtils.isEmpty(url) ? url : url + (url.indexOf('?') >= 0 ? '&' : '?') + "id=" + id;
    }

    public static String getImageUrl(String path) {
        return getFullUrl(path);
    }

    /**
     * The full address of an intimate background's picture.
     */
    public static String getIntimateImageUrl(long imageId) {
        return getFullUrl("intimate/" + imageId + ".png");
    }
}
