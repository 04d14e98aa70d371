package com.vallebex.paopao.service.app;

/**
 * Avatar addresses at the sizes the screens show them: type 0 small, 1 medium, 2 large; any other
 * type gives the original image.
 */
public final class IconUrlHelper {
    private static final int[] SIZES = {100, 200, 400};

    private IconUrlHelper() {
    }

    public static String getIconUrl(String icon, int type) {
        if (type >= 0 && type < SIZES.length) {
            return ImageUrls.getSizedUrl(icon, SIZES[type]);
        }
        return ImageUrls.getFullUrl(icon);
    }
}
