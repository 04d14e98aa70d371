package com.prinovik.app.common.util;

/**
 * The length of a text in the units that input limits count: a character of the ASCII range
 * counts half, any other one.
 */
public final class TextLengthUtil {
    private TextLengthUtil() {
    }

    public static float getLength(String text) {
        float length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 0.5f : 1f;
        }
        return length;
    }
}
