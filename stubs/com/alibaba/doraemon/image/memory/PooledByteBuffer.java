// Stands in for the doraemon image memory pools' byte buffer (com.alibaba.doraemon, not served): the
// bytes are held in a plain array here, not in a pooled chunk.
package com.alibaba.doraemon.image.memory;

public class PooledByteBuffer {
    private byte[] mBytes;
    private final int mSize;

    PooledByteBuffer(byte[] bytes, int size) {
        mBytes = bytes;
        mSize = size;
    }

    public int size() {
        return mSize;
    }

    public void read(int offset, byte[] buffer, int bufferOffset, int length) {
        if (mBytes == null) {
            throw new IllegalStateException("buffer is closed");
        }
        if (offset < 0 || length < 0 || offset + length > mSize) {
            throw new IndexOutOfBoundsException("offset " + offset + ", length " + length + ", size " + mSize);
        }
        System.arraycopy(mBytes, offset, buffer, bufferOffset, length);
    }

    public void close() {
        mBytes = null;
    }
}
