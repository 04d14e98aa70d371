// Stands in for the download center's file helper (com.tianxin.downloadcenter), which no registry serves.
package com.tianxin.downloadcenter.backgroundprocess.core.util.file;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** Deletes the folder with all it holds; true when it is gone. */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete() || !dir.exists();
    }
}
