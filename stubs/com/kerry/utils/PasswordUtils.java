// Stand-in for com.kerry.utils.PasswordUtils of the com.kerry utility library (not served): the password rule.
package com.kerry.utils;

/**
 * A valid password has 6 to 20 characters, no blanks, and at least two kinds of character
 * (letters, digits, symbols).
 */
public final class PasswordUtils {
    private PasswordUtils() {
    }

    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        boolean symbol = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isWhitespace(c)) {
                return false;
            }
            if (c < 128 && Character.isLetter(c)) {
                letter = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else {
                symbol = true;
            }
        }
        return (letter ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0) >= 2;
    }
}
