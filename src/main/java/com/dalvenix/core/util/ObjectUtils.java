package com.dalvenix.core.util;

/**
 * Object checks.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * Whether a and b are equal, both null counting as equal.
     */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
