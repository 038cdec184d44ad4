/*
 * Wraps a native joiner that writes appended media segments into one target. The constructor opens
 * the target and throws IOException when the native handle comes back as 0. append, configure and
 * finish each pass the handle to native code and turn a negative result into a PlatformIOException
 * carrying that code. After close zeroes the handle, those three calls throw
 * IllegalStateException, and finish does not close the handle itself.
 */
package com.taobao.taopai.media;

import com.taobao.tixel.api.exception.PlatformIOException;

import java.io.Closeable;
import java.io.IOException;
import java.util.Objects;

import unnamed.StringUtils;

public class NativeMediaJoiner implements Closeable {

    /**
     * 0 means never opened or already closed.
     */
    private long nPtr;

    public NativeMediaJoiner(String target)
        throws IOException
    {
        Objects.requireNonNull(target);

        nPtr = nInitialize(target);
        if (0L == nPtr) {
            throw new IOException(StringUtils.concat("failed to create output: ", target));
        }
    }

    public void append(String path, long startTime, long duration, long sourceSkew)
        throws IOException
    {
        // A closed joiner rejects further segments.
        if (0L == nPtr) {
            throw new IllegalStateException();
        }
        Objects.requireNonNull(path);

        int error = nAppend(nPtr, path, startTime, duration, sourceSkew);
        // Only negative results count as failure; zero and positive values are accepted, and a
        // result of -5 becomes an exception whose message and code both carry -5.
        if (error < 0) {
            throw new PlatformIOException(StringUtils.concatInt("failed to append: ", error), error);
        }
    }

    @Override
    public void close() {
        if (0L == nPtr) {
            return;
        }

        nClose(nPtr);
        // Zeroing makes the close idempotent and makes later append, configure or finish calls
        // throw.
        nPtr = 0L;
    }

    public void configure(String configuration)
        throws IOException
    {
        if (0L == nPtr) {
            throw new IllegalStateException();
        }
        // A null configuration fails here before any native call.
        Objects.requireNonNull(configuration);

        int error = nConfigure(nPtr, configuration);
        if (error < 0) {
            throw new PlatformIOException(StringUtils.concatInt("failed to configure: ", error), error);
        }
    }

    @Override
    public void finalize() {
        // Releases the native handle if the caller never closed the joiner.
        close();
    }

    public void finish()
        throws IOException
    {
    	// finish leaves the handle open, so close is still needed afterwards.
    	if (0L == nPtr) {
            throw new IllegalStateException();
        }

        int error = nFinish(nPtr);
        if (error < 0) {
            throw new PlatformIOException(StringUtils.concatInt("failed to finish: ", error), error);
        }
    }

    private static native int nAppend(long nPtr, String path, long startTime, long duration, long sourceSkew);

    private static native void nClose(long nPtr);

    private static native int nConfigure(long nPtr, String configuration);

    private static native int nFinish(long nPtr);

    private static native long nInitialize(String target);
}
