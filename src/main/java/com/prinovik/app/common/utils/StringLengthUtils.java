package com.prinovik.app.common.utils;

/**
 * Display lengths of names: a character outside ASCII counts 1, an ASCII one half.
 */
public final class StringLengthUtils {
    private StringLengthUtils() {
    }

    public static float getDisplayLength(String text) {
        float length = 0;
        if (text == null) {
            return length;
        }
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            length += text.codePointAt(i) < 128 ? 0.5f : 1f;
        }
        return length;
    }

    /**
     * The longest start of the text whose display length is at most maxLength.
     */
    public static String cutString(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        float length = 0;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            length += text.codePointAt(i) < 128 ? 0.5f : 1f;
            if (length > maxLength) {
                return text.substring(0, i);
            }
        }
        return text;
    }
}
