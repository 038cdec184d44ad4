// Stand-in for the Doraemon SDK's disk cache (a DiskLruCache variant), which Maven Central doesn't
// serve: each entry keeps valueCount files "<key>.<index>" in the directory; edits are written to
// ".tmp" files and replace the values on commit; when the entries pass maxSize, those read or
// written longest ago are removed.
package com.alibaba.doraemon.impl.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public final class DiskLruCache {

    /** Output modes of {@link Editor#newOutputStream}: 2 appends to the value, others replace it. */
    private static final int MODE_APPEND = 2;

    private static final Pattern VALUE_FILE = Pattern.compile(".+\\.\\d+");

    private final File mDirectory;

    /**
     * This stub stores appVersion but never checks it, unlike DiskLruCache, which clears its
     * entries when the version recorded in its journal differs.
     */
    public final int appVersion;

    public final int valueCount;

    private final long mMaxSize;

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        mDirectory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        mMaxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize <= 0 or valueCount <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("can't create " + directory);
        }
        return new DiskLruCache(directory, appVersion, valueCount, maxSize);
    }

    public File getDirectory() {
        return mDirectory;
    }

    public long getMaxSize() {
        return mMaxSize;
    }

    private File valueFile(String key, int index) {
        return new File(mDirectory, key + "." + index);
    }

    /** The entry's values, or null when the entry has none. */
    public synchronized Snapshot get(String key) {
        boolean found = false;
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            File file = valueFile(key, i);
            if (file.exists()) {
                found = true;
                file.setLastModified(now);
            }
        }
        return found ? new Snapshot(key) : null;
    }

    /**
     * This stub always hands out a new Editor, unlike DiskLruCache, which returns null while
     * another edit of the same key is open; two editors of one key here write the same .tmp files.
     */
    public Editor edit(String key) {
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            File file = valueFile(key, i);
            if (file.exists()) {
                if (!file.delete()) {
                    throw new IOException("failed to delete " + file);
                }
                removed = true;
            }
        }
        return removed;
    }

    /** The bytes the entries hold. */
    public synchronized long size() {
        long size = 0;
        for (File file : valueFiles()) {
            size += file.length();
        }
        return size;
    }

    /**
     * This stub's close does nothing, unlike DiskLruCache, which aborts open edits and closes its
     * journal; the cache stays usable after this call.
     */
    public void close() throws IOException {
    }

    /** Removes every entry. */
    public synchronized void delete() throws IOException {
        File[] files = mDirectory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && (VALUE_FILE.matcher(file.getName()).matches() || file.getName().endsWith(".tmp"))) {
                if (!file.delete()) {
                    throw new IOException("failed to delete " + file);
                }
            }
        }
    }

    private List<File> valueFiles() {
        List<File> result = new ArrayList<>();
        File[] files = mDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && VALUE_FILE.matcher(file.getName()).matches()) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    /**
     * This runs on the committing thread inside commit, unlike DiskLruCache, which trims on a
     * background executor; the least recently used order here comes from file modification times,
     * which get sets, not from a journal.
     */
    private synchronized void trimToSize() throws IOException {
        long size = size();
        if (size <= mMaxSize) {
            return;
        }
        List<File> files = valueFiles();
        File[] sorted = files.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : sorted) {
            if (size <= mMaxSize) {
                break;
            }
            String name = file.getName();
            String key = name.substring(0, name.lastIndexOf('.'));
            for (int i = 0; i < valueCount; i++) {
                size -= valueFile(key, i).length();
            }
            remove(key);
        }
    }

    public final class Snapshot {
        private final String mKey;

        private Snapshot(String key) {
            mKey = key;
        }

        /** A stream of the value, or null when the entry has no such value. */
        public InputStream getInputStream(int index) {
            try {
                return new FileInputStream(valueFile(mKey, index));
            } catch (FileNotFoundException e) {
                return null;
            }
        }

        public long getLength(int index) {
            return valueFile(mKey, index).length();
        }
    }

    public final class Editor {
        private final String mKey;

        private Editor(String key) {
            mKey = key;
        }

        private File dirtyFile(int index) {
            return new File(mDirectory, mKey + "." + index + ".tmp");
        }

        /**
         * A stream that writes the value at index; with {@link #MODE_APPEND} it continues the stored
         * value. The value changes on {@link #commit()}. length is the size the caller expects to
         * write, or 0.
         */
        public OutputStream newOutputStream(int index, int mode, long length) throws IOException {
            File dirty = dirtyFile(index);
            File clean = valueFile(mKey, index);
            if (mode == MODE_APPEND && clean.exists()) {
                InputStream in = new FileInputStream(clean);
                OutputStream out = new FileOutputStream(dirty);
                try {
                    byte[] buffer = new byte[8 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                return new FileOutputStream(dirty, true);
            }
            return new FileOutputStream(dirty);
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    File dirty = dirtyFile(i);
                    if (dirty.exists()) {
                        File clean = valueFile(mKey, i);
                        if (clean.exists() && !clean.delete()) {
                            throw new IOException("failed to replace " + clean);
                        }
                        if (!dirty.renameTo(clean)) {
                            throw new IOException("failed to commit " + clean);
                        }
                    }
                }
                trimToSize();
            }
        }
    }
}
