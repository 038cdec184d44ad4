/*
 * Opens a file for read-write through RandomAccessFile and puts a BufferedOutputStream over the
 * same file descriptor, so buffered writes land at the position set by seek. Every instance method
 * takes a lock object shared by all instances opened on the same absolute path, which the static
 * locks map hands out, so writers on one file run one at a time. Callers seek, write, then
 * flushAndSync to push buffered bytes and force them to storage, and finally close, directly or
 * through the null-tolerant static close.
 */
package com.mivano.common.network.http.io;

import android.os.Build;

import com.mivano.common.exception.CreateFileException;
import com.mivano.common.exception.PanException;
import com.mivano.common.log.holmes.HolmesUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class BufferRandomAccessFile {
    /**
     * Maps an absolute path to its lock object; shared across all instances and threads, with
     * entries created on demand by getLock.
     */
    public static final ConcurrentMap<String, Object> locks = new ConcurrentHashMap<>();
    public final String filePath;
    public final BufferedOutputStream out;
    public final FileDescriptor fd;
    public final RandomAccessFile randomAccess;

    /**
     * Mode "rw" creates the file if it is absent; any failure is reported through HolmesUtil.alarm
     * and rethrown as CreateFileException carrying the original message.
     */
    public BufferRandomAccessFile(File file) throws PanException {
        this.filePath = file.getAbsolutePath();
        try {
            this.randomAccess = new RandomAccessFile(file, "rw");
            this.fd = randomAccess.getFD();
            // The FileOutputStream shares the RandomAccessFile's descriptor, so both use one file
            // position.
            out = new BufferedOutputStream(new FileOutputStream(randomAccess.getFD()));
        } catch (Exception e) {
            HolmesUtil.alarm(new PanException("[BufferRandomAccessFile]new BufferRandomAccessFile exception:", e));
            throw new CreateFileException(e.getMessage());
        }
    }

    // One shared lock object per file path, so all instances on the same file serialize access.
    public final Object getLock() {
        // ConcurrentMap.computeIfAbsent needs API 24 (N) on Android; older devices take the
        // get/putIfAbsent path below, which gives the same result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return locks.computeIfAbsent(filePath, k -> new Object());
        } else {
            Object o = locks.get(filePath);
            if (o == null) {
                Object created = new Object();
                // If another thread inserted first, putIfAbsent returns that thread's object and
                // ours is dropped, so every caller gets the same lock for a path.
                o = locks.putIfAbsent(filePath, created);
                if (o == null) {
                    o = created;
                }
            }
            return o;
        }
    }

    /**
     * Bytes may stay in the buffer and reach the file only when the buffer fills, or on
     * flushAndSync or close.
     */
    public void write(byte[] b, int off, int len) throws IOException {
        synchronized (getLock()) {
            out.write(b, off, len);
        }
    }

    /**
     * flush hands buffered bytes to the descriptor first, then sync forces them to the storage
     * device; syncing before the flush would leave the pending bytes out.
     */
    public void flushAndSync() throws IOException {
        synchronized (getLock()) {
            out.flush();
            fd.sync();
        }
    }

    /**
     * Closing out first flushes any remaining buffered bytes to the shared descriptor before it is
     * closed.
     */
    public void close() throws IOException {
        synchronized (getLock()) {
            out.close();
            randomAccess.close();
        }
    }

    /**
     * Buffered bytes are written at whatever position the descriptor has when they are flushed, so
     * seeking before a flush moves them to the new position as well.
     */
    public void seek(long pos) throws IOException {
        synchronized (getLock()) {
            randomAccess.seek(pos);
        }
    }

    /**
     * Cleanup helper: null is ignored, and a failure in close is reported through HolmesUtil.alarm
     * and swallowed instead of thrown.
     */
    public static void close(BufferRandomAccessFile raf) {
        if (raf == null) {
            return;
        }
        try {
            raf.close();
        } catch (Exception e) {
            HolmesUtil.alarm(new PanException("[BufferRandomAccessFile]close exception:", e));
        }
    }
}
