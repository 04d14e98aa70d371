package com.prinovik.app.common.util;

/**
 * The length of a text as the input caps count it: one per character (code point).
 */
public final class TextLengthUtil {
    private TextLengthUtil() {
    }

    public static int getLength(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
