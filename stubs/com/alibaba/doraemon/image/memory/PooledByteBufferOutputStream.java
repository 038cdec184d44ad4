// Stands in for the doraemon image memory pools' output stream (com.alibaba.doraemon, not served): it
// grows a plain array and hands the bytes written as a PooledByteBuffer.
package com.alibaba.doraemon.image.memory;

import java.io.OutputStream;
import java.util.Arrays;

public class PooledByteBufferOutputStream extends OutputStream {
    private byte[] mBytes;
    private int mCount;

    PooledByteBufferOutputStream(int initialCapacity) {
        mBytes = new byte[Math.max(initialCapacity, 16)];
    }

    @Override
    public void write(int b) {
        ensure(mCount + 1);
        mBytes[mCount++] = (byte) b;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        ensure(mCount + length);
        System.arraycopy(buffer, offset, mBytes, mCount, length);
        mCount += length;
    }

    public PooledByteBuffer toByteBuffer() {
        return new PooledByteBuffer(Arrays.copyOf(mBytes, mCount), mCount);
    }

    private void ensure(int capacity) {
        if (capacity > mBytes.length) {
            mBytes = Arrays.copyOf(mBytes, Math.max(capacity, mBytes.length * 2));
        }
    }
}
