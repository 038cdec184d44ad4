/*
 * Wraps another stream with a declared length: every InputStream method forwards to it, and
 * toBytes drains what remains. The factories pick the source: a stream whose long length is
 * narrowed to int, a copy of a pooled buffer's first bytes, or an opened file sized by
 * File.length.
 */
package com.alibaba.doraemon.impl.request;

import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.request.RequestInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response body handed out to the request's receiver: a stream of known length read from a
 * stream, a pooled buffer or a local file.
 */
public class OutInputStream extends RequestInputStream {

    private final InputStream mInputStream;
    private final int mLength;

    public OutInputStream(InputStream inputStream, int length) {
        mInputStream = inputStream;
        mLength = length;
    }

    public static OutInputStream fromInputStream(InputStream inputStream, long length) {
        // The cast keeps only the low 32 bits, so lengths over Integer.MAX_VALUE wrap; 3 GB
        // (3,221,225,472) becomes -1,073,741,824.
        return new OutInputStream(inputStream, (int) length);
    }

    /** The buffer's first length bytes. */
    public static OutInputStream fromPooledByteBuffer(PooledByteBuffer buffer, int length) {
        // The bytes are copied up front, so later reads come from the copy, not from the pooled
        // buffer.
        byte[] bytes = new byte[length];
        buffer.read(0, bytes, 0, length);
        return new OutInputStream(new ByteArrayInputStream(bytes), length);
    }

    public static OutInputStream fromLocalFile(File file) throws IOException {
        // Opens the file now; it stays open until close, and its length is narrowed to int as in
        // fromInputStream.
        return new OutInputStream(new FileInputStream(file), (int) file.length());
    }

    @Override
    public int length() {
        return mLength;
    }

    /** The bytes not read yet. */
    @Override
    public byte[] toBytes() {
        // A negative declared length, which the int cast can give, sizes the initial buffer at 0
        // instead of throwing.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(mLength, 0));
        byte[] buffer = new byte[4096];
        try {
            int n;
            while ((n = mInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read error discards the bytes read so far and returns null; the wrapped stream is
            // not closed here.
            return null;
        }
        return out.toByteArray();
    }

    @Override
    public int read() throws IOException {
        return mInputStream.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return mInputStream.read(buffer, offset, length);
    }

    @Override
    public int available() throws IOException {
        return mInputStream.available();
    }

    @Override
    public long skip(long count) throws IOException {
        return mInputStream.skip(count);
    }

    @Override
    public boolean markSupported() {
        return mInputStream.markSupported();
    }

    @Override
    public synchronized void mark(int readLimit) {
        mInputStream.mark(readLimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        mInputStream.reset();
    }

    @Override
    public void close() throws IOException {
        mInputStream.close();
    }
}
