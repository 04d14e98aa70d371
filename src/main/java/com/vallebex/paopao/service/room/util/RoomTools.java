package com.vallebex.paopao.service.room.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Room helpers: file names for downloaded packages.
 */
public final class RoomTools {
    private static final RoomTools INSTANCE = new RoomTools();

    private final FileNameHelper fileNameHelper = new FileNameHelper();

    public static RoomTools getInstance() {
        return INSTANCE;
    }

    public FileNameHelper getFileNameHelper() {
        return fileNameHelper;
    }

    public static final class FileNameHelper {
        /** A file name for a url: the md5 of the url in hex. */
        public String createName(String url) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
                return String.format("%032x", new BigInteger(1, digest));
            } catch (NoSuchAlgorithmException e) {
                return Integer.toHexString(url.hashCode());
            }
        }
    }
}
