/*
 * Deletes a file or a whole folder by path; a null path does nothing, and a failed delete is not
 * reported because File.delete's result is dropped.
 */
package unnamed;

import java.io.File;

/** Removes the recorder's clip files. */
public final class VideoFileUtils {
    private VideoFileUtils() {
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** Deletes the folder with all it holds. */
    public static void deleteDir(String path) {
        if (path != null) {
            deleteDir(new File(path));
        }
    }

    /**
     * Depth first: a folder is emptied before it is deleted, since File.delete fails on a
     * non-empty folder; a plain file lists null and is deleted directly.
     */
    private static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }
}
