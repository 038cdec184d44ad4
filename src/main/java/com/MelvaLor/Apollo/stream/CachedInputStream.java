/*
 * Java handle to a native stream that callers write bytes into rather than read from.
 * initWithDataSource must succeed first to create the native instance; write then forwards byte
 * ranges to it, and close releases it once. read always throws.
 */
package com.MelvaLor.Apollo.stream;

import com.MelvaLor.Apollo.annotations.Keep;
import com.MelvaLor.Apollo.annotations.NonNull;

import java.io.IOException;
import java.io.InputStream;

@Keep
public class CachedInputStream extends InputStream {

    public CachedInputStream(boolean copyOnWriteEnable) {
        mCopyOnWrite = copyOnWriteEnable;
    }

    public CachedInputStream() {
        this(false);
    }

    public boolean initWithDataSource(String url) {
        long instance = _nativeInitCachedInputStream(url, mCopyOnWrite);
        if (instance == 0)
            return false;
        mNativeInstance = instance;
        return true;
    }

    @Keep
    public void write(@NonNull byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    /**
     * Synchronized with close, so the native handle cannot be released in the middle of a native
     * write.
     */
    @Keep
    public synchronized void write(@NonNull byte[] buffer, int offset, int length) throws IOException {
        if (mEnd) {
            throw new IOException("stream already closed!");
        }
        long instance = mNativeInstance;
        if (instance == 0)
            throw new IOException("native stream init failed");
        // Written as length > buffer.length - offset so offset + length cannot overflow; e.g.
        // offset 2 and length 5 on a 6-byte buffer give 5 > 4 and throw.
        if (offset < 0 || length < 0 || length > buffer.length - offset)
            throw new IndexOutOfBoundsException();
        if (length == 0)
            return;
        boolean rst = _nativeWrite(instance, buffer, offset, length);
        if (!rst)
            throw new IOException("write error!");
    }

    /**
     * mEnd makes repeated closes no-ops and makes every later write throw, even if init never
     * succeeded.
     */
    @Override
    public synchronized void close() {
        if (mEnd)
            return;
        mEnd = true;
        if (mNativeInstance != 0)
            _nativeClose(mNativeInstance);
        mNativeInstance = 0;
    }

    @Override
    public int read() throws IOException {
        throw new IOException("UnSupport method");
    }

    @Keep
    private native long _nativeInitCachedInputStream(String dataSource, boolean enableCopyOnWrite);
    @Keep
    private native boolean _nativeWrite(long stream, byte[] buffers, int offset, int length);
    @Keep
    private native void _nativeClose(long stream);

    private final boolean mCopyOnWrite;
    private long mNativeInstance;
    private boolean mEnd = false;

}
