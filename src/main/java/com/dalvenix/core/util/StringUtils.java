package com.dalvenix.core.util;

/**
 * String checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Whether the string is null or has no characters.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
