/*
 * Extracts a zip archive's entries into a directory, optionally only those under a name prefix,
 * which is stripped. Any entry whose path would resolve outside that directory is skipped.
 */
package com.dalvenix.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files.
 */
public final class ZipUtils {
    private ZipUtils() {
    }

    /**
     * Unpacks the entries of zipPath whose names start with prefix ("" for all) into targetDir;
     * false when the zip can't be read.
     */
    public static boolean unzip(String zipPath, String targetDir, String prefix) {
        File target = new File(targetDir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            // The base is canonical so that it can be compared with each entry's path after ".."
            // parts and links are resolved.
            String base = target.getCanonicalPath();
            while ((entry = in.getNextEntry()) != null) {
                if (!entry.getName().startsWith(prefix)) {
                    continue;
                }
                // Example: prefix "res/" and entry "res/a/b.png" give targetDir/a/b.png.
                File out = new File(target, entry.getName().substring(prefix.length()));
                String outPath = out.getCanonicalPath();
                // Entries resolving outside the target, such as "../x", are skipped. The added
                // separator stops a sibling such as "/data/outx" from matching the base
                // "/data/out".
                if (!outPath.equals(base) && !outPath.startsWith(base + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A file entry can come before an entry for its directory, so its parents are made
                // here.
                out.getParentFile().mkdirs();
                copy(in, out);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // ZipInputStream returns -1 at the end of the current entry, so only that entry's
            // bytes are copied.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
