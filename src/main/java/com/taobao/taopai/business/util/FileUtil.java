package com.taobao.taopai.business.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayDeque;

public class FileUtil {

    /**
     * The first directory, dir itself or one at most depth levels below it (breadth first), that
     * filter accepts; null when none does.
     */
    public static File findChild(File dir, int depth, FileFilter filter) {
        ArrayDeque<File> queue = new ArrayDeque<>();
        ArrayDeque<Integer> levels = new ArrayDeque<>();
        queue.add(dir);
        levels.add(0);
        while (!queue.isEmpty()) {
            File current = queue.poll();
            int level = levels.poll();
            if (filter.accept(current)) {
                return current;
            }
            if (level >= depth) {
                continue;
            }
            File[] children = current.listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    queue.add(child);
                    levels.add(level + 1);
                }
            }
        }
        return null;
    }

    /** The file's bytes; a read failure is thrown unchecked. */
    public static byte[] readUnchecked(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static void recursiveDelete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                recursiveDelete(child);
            }
        }
        file.delete();
    }

    /**
     * The space free for the app on the external storage, in megabytes.
     */
    public static float megabytesAvailable() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / (1024f * 1024f);
    }
}
