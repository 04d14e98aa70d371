package com.vallebex.paopao.service.room.cache;

import com.dalvenix.core.app.BaseApp;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Where downloaded effect packages (zips of a Lottie animation) live once unzipped: one folder per
 * package url under the app's cache folder.
 */
public final class FileCacheManager {

    private static volatile FileCacheManager instance;

    /**
     * The urls whose download is running.
     */
    private final Set<String> loadingUrls = Collections.synchronizedSet(new HashSet<String>());

    private FileCacheManager() {
    }

    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager();
                }
            }
        }
        return instance;
    }

    public Set<String> getLoadingUrls() {
        return loadingUrls;
    }

    /**
     * The folder that holds the package of this url unzipped (it exists only once the package is
     * ready), or null without a url or before the app has a context.
     */
    public File getUnzipDir(String url) {
        if (url == null || url.isEmpty() || BaseApp.gContext == null) {
            return null;
        }
        File root = new File(BaseApp.gContext.getCacheDir(), "effect_unzip");
        return new File(root, md5(url));
    }

    /**
     * The file of this name in the unzipped folder: at its top, or inside the one folder a zip
     * often wraps its content in. When it is found in neither, the top-level path is returned.
     */
    public File getChildFile(File dir, String name) {
        File top = new File(dir, name);
        if (top.exists()) {
            return top;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    File nested = new File(child, name);
                    if (nested.exists()) {
                        return nested;
                    }
                }
            }
        }
        return top;
    }

    /**
     * The images folder that sits beside the package's data.json.
     */
    public File getImageDir(File dir) {
        File data = getChildFile(dir, "data.json");
        File parent = data.getParentFile();
        return new File(parent != null ? parent : dir, "images");
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
