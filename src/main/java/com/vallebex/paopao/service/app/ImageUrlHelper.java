package com.vallebex.paopao.service.app;

import com.vallebex.paopao.service.app.config.AppUrlConfig;

/**
 * Image addresses: a path the server gives is under the web host.
 */
public final class ImageUrlHelper {
    private ImageUrlHelper() {
    }

    public static String getFullUrl(String url) {
        if (url == null || url.isEmpty() || url.contains("://")) {
            return url;
        }
        return AppUrlConfig.getWebHost() + (url.startsWith("/") ? "" : "/") + url;
    }
}
