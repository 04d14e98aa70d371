/*
 * Computes a file's MD5 by reading it in 8 KB blocks and formats the digest as 32 lower-case hex
 * digits.
 */
package com.fenlario.jdnuwa.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of files.
 */
public final class Md5Utils {
    private Md5Utils() {
    }

    /** The file's md5 in lower-case hex, or "" when it can't be read. */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            // BigInteger drops leading zero bytes, so %032x pads the value back to 32 digits.
            // Signum 1 keeps the value positive.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing or unreadable file gives the empty string.
            return "";
        }
    }
}
