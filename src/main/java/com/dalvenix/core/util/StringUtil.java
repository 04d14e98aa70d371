package com.dalvenix.core.util;

/**
 * String comparisons that take nulls.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
