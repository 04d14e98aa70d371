package com.prinovik.app.common.util;

/**
 * Lengths of input texts as the length limits count them.
 */
public final class TextLengthUtil {
    private TextLengthUtil() {
    }

    /**
     * The number of characters (code points, so an emoji counts once); 0 for null.
     */
    public static int getLength(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
