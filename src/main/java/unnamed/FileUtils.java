package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * File helpers for the Holmes log directory.
 */
public class FileUtils {

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The entries of the directory, or null when it is no readable directory. */
    public static File[] listFiles(String dirPath) {
        return new File(dirPath).listFiles();
    }

    /** The bytes of all files below the directory. */
    public static long getFolderSize(String dirPath) {
        return sizeOf(new File(dirPath));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
