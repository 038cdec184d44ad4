/*
 * Keeps the kit's files under a "taopai" directory in the app's external files storage, or in
 * internal storage when that is unavailable, and creates module subdirectories on request.
 * Recording paths come from getDefaultFileDir and getOutputFile. deleteRecursive removes temporary
 * and unpacked files. unZipFolder and createVideoInMediaStore stream data through 8 KB buffers.
 */
package com.taobao.taopai.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The kit's files: where recordings, temporary files and module data go, and the file chores
 * around them.
 */
public class TPFileUtils {

    /**
     * Module name for draft data, meant for getModuleDataDir.
     */
    public static final String MODULE_DRAFT = "draft";

    private static final String DIR_ROOT = "taopai";
    private static final String DIR_VIDEO = "video";
    private static final String DIR_TASK = "task";
    /**
     * The name prefix by which clearTempFiles recognises leftover temporary files.
     */
    private static final String TEMP_PREFIX = "temp_";

    private static File root(Context context) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, so internal
        // storage is used instead.
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, DIR_ROOT);
    }

    /** The directory that recordings are written to; made if missing. */
    public static String getDefaultFileDir(Context context) {
        File dir = new File(root(context), DIR_VIDEO);
        // The path is returned whether or not the directory already existed.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static File getModuleDataDir(Context context, String module) {
        File dir = new File(root(context), module);
        dir.mkdirs();
        return dir;
    }

    public static File getTaskManagerWorkDir(Context context) {
        return getModuleDataDir(context, DIR_TASK);
    }

    /** A new file path in dir, named after name and the time. */
    public static String getOutputFile(String dir, String name) {
        // The millisecond timestamp keeps names distinct between calls, so "rec" gives something
        // like rec_<millis>.mp4 in dir.
        return new File(dir, name + "_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    public static boolean isDirExist(String dir) {
        return dir != null && new File(dir).isDirectory();
    }

    /** Removes the temporary files that earlier recordings left in dir. */
    public static void clearTempFiles(String dir) {
        if (dir == null) {
            return;
        }
        File[] files = new File(dir).listFiles();
        // listFiles returns null when dir is missing or is not a directory, which leaves nothing
        // to do.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Matching entries may be directories, and deleteRecursive removes them with their
            // contents.
            if (file.getName().startsWith(TEMP_PREFIX)) {
                deleteRecursive(file);
            }
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static void deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete fails on a non-empty directory; for a
        // plain file, listFiles is null and only the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /** Unpacks the zip file into outDir; with deleteZip the zip file is removed afterwards. */
    public static void unZipFolder(String zipPath, String outDir, boolean deleteZip) throws IOException {
        File out = new File(outDir);
        out.mkdirs();
        // The canonical form resolves ".." and symbolic links, so the containment check below
        // compares real paths.
        String outPath = out.getCanonicalPath();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(out, entry.getName());
                String targetPath = target.getCanonicalPath();
                // An entry such as "../x" resolves outside outPath and aborts the unpack with an
                // IOException; the separator suffix stops a sibling like "/out2" from matching
                // "/out".
                if (!targetPath.equals(outPath) && !targetPath.startsWith(outPath + File.separator)) {
                    throw new IOException("Zip entry outside output directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Entries can arrive without their directory entries, so the parent directories
                // are made here.
                target.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(target)) {
                    int n;
                    // zip.read returns -1 at the end of the current entry, not at the end of the
                    // whole archive.
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        // This is only reached when every entry has been unpacked; an exception leaves the zip in
        // place.
        if (deleteZip) {
            new File(zipPath).delete();
        }
    }

    /**
     * Copies the video into the shared movies collection, so the gallery shows it; null when it
     * can't be copied.
     */
    public static Uri createVideoInMediaStore(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream os = context.getContentResolver().openOutputStream(uri)) {
            // openOutputStream can return null; the empty entry inserted above is then removed so
            // that no blank video shows in the gallery.
            if (os == null) {
                context.getContentResolver().delete(uri, null, null);
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed read or write also drops the partly written entry before returning null.
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
