// Stands in for the com.kerry file helpers (com.kerry.data.FileData).
package com.kerry.data;

import java.io.File;

public final class FileData {
    private FileData() {
    }

    /**
     * Deletes the file, or the folder with everything in it; a missing path is left alone.
     */
    public static void deleteAllFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
